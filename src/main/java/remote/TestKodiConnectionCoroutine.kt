/*
 * Checks a Kodi endpoint on a device's service by asking the torrent repository for a Kodi
 * response, using the device address, service port, base path and credentials. A non-null response
 * posts SUCCESS. A null response or any exception posts FAILURE, and the exception is only logged.
 */
package remote

import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.local.RemoteService
import com.github.drabetra.unchained.data.model.KodiResponse

import timber.log.Timber

import utilities.postUpdate

suspend fun testKodiConnection(owner: RemoteController, device: RemoteDevice, service: RemoteService, path: String) {
    try {
        val version: KodiResponse? = owner.torrentRepository.testKodi(
            ip = device.address,
            controlPort = service.port,
            basePath = path,
            username = service.username,
            password = service.password
        )
        if (version != null)
            owner.connectionState.postUpdate(ConnectionState.SUCCESS)
        else
            owner.connectionState.postUpdate(ConnectionState.FAILURE)
    } catch (e: Exception) {
        Timber.d(e.message)
        owner.connectionState.postUpdate(ConnectionState.FAILURE)
    }
}
