package remote

import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.local.RemoteService

/** The saved devices, each with its services, in the order they were read. */
class DevicesResult(devices: Any?) {
    @Suppress("UNCHECKED_CAST")
    val devices = devices as Map<RemoteDevice, List<RemoteService>>
}
