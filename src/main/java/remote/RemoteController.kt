package remote

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.queries.RemoteDeviceDao
import app.events.EventHolder
import app.wrapper.ContentWrapper
import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.local.RemoteService
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.model.Stream
import com.github.drabetra.unchained.data.repository.StreamingRepository
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.data.repository.UnrestrictRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import result.Either
import utilities.postUpdate

/**
 * The state of the remote-device screens, of the quick download and of a download's streaming links, which the
 * coroutines of this package fill: fetchStream, validateLink, loadDevices, testDeviceConnection
 * and testKodiConnection; it saves and deletes the remote devices and their services. contentWrapper
 * holds the remote-device DAO in its value; deviceRepository is the HTTP client for media-player devices.
 */
class RemoteController(
    val streamRepository: StreamingRepository,
    val repository: UnrestrictRepository,
    val contentWrapper: ContentWrapper,
    val deviceRepository: OkHttpClient,
    val torrentRepository: TorrentsRepository
) : ViewModel() {

    val streamHandler = MutableLiveData<Stream?>()

    val linkValidationState = MutableLiveData<EventHolder<Int>>()

    val devices = MutableLiveData<EventHolder<DevicesResult>>()

    val connectionState = MutableLiveData<EventHolder<ConnectionState>>()

    /** The quick download's new download, or the error code the service refused its link with. */
    val unrestrictedLink = MutableLiveData<EventHolder<Either<Int?, DownloadItem>>>()

    /** Checks the hoster link (validateLink posts the state), then makes a download of it. */
    fun quickDownload(link: String) = viewModelScope.launch {
        validateLink(this@RemoteController, link)
        unrestrictedLink.postUpdate(
            try {
                repository.unrestrict(link)
            } catch (e: IllegalArgumentException) {
                Either.Failure(null) // signed out
            }
        )
    }

    private val database
        get() = (contentWrapper.value as RemoteDeviceDao).database.openHelper.writableDatabase

    /** Saves the device, a new one when its id is 0, and gives it back with its id. */
    suspend fun saveDevice(device: RemoteDevice): RemoteDevice {
        val values = ContentValues().apply {
            put("name", device.name)
            put("address", device.address)
            put("is_default", device.isDefault)
        }
        if (device.id != 0) {
            withContext(Dispatchers.IO) { database.update("remote_device", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(device.id)) }
            return device
        }
        val rowId = withContext(Dispatchers.IO) { database.insert("remote_device", SQLiteDatabase.CONFLICT_NONE, values) }
        return device.copy(id = contentWrapper.queryRemoteDeviceById(rowId) as Int)
    }

    /** Saves the service of its device, in place of old (the one edited, if any); a device has one service of each type. */
    suspend fun saveService(service: RemoteService, old: RemoteService?) = withContext(Dispatchers.IO) {
        if (old != null) database.delete("remote_service", "device_id = ? AND type = ?", arrayOf(old.device, old.type))
        database.insert("remote_service", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("device_id", service.device)
            put("service_name", service.name)
            put("port", service.port)
            put("username", service.username)
            put("password", service.password)
            put("type", service.type)
            put("service_default", service.isDefault)
        })
    }

    /** Deletes the device and its services. */
    suspend fun deleteDevice(device: RemoteDevice) = withContext(Dispatchers.IO) {
        database.delete("remote_service", "device_id = ?", arrayOf(device.id))
        database.delete("remote_device", "id = ?", arrayOf(device.id))
    }
}
