/*
 * Tests a device's service by running a ConnectionTestBlock on the IO dispatcher with the service
 * credentials, the device address and port, and the given path. An Either.Failure result posts
 * FAILURE to the owner's connection state, and any other result posts SUCCESS.
 */
package remote

import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.local.RemoteService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import repository.ConnectionTestBlock

import result.Either

import timber.log.Timber

import utilities.postUpdate

suspend fun testDeviceConnection(owner: RemoteController, device: RemoteDevice, service: RemoteService, path: String) {
    try {
        val repository = owner.deviceRepository
        val address = device.address
        val port = service.port
        val username = service.username
        val password = service.password
        val response = withContext(
            Dispatchers.IO,
            ConnectionTestBlock(username, password, address, port, path, repository, null)
        )
        if (response is Either.Failure)
            owner.connectionState.postUpdate(ConnectionState.FAILURE)
        else
            owner.connectionState.postUpdate(ConnectionState.SUCCESS)
    } catch (e: Exception) {
        // Any exception is only logged and turned into FAILURE, so it never reaches the caller.
        Timber.d(e.message)
        owner.connectionState.postUpdate(ConnectionState.FAILURE)
    }
}
