package remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.EventHolder
import app.wrapper.ContentWrapper
import com.github.drabetra.unchained.data.model.Stream
import com.github.drabetra.unchained.data.repository.StreamingRepository
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.data.repository.UnrestrictRepository
import okhttp3.OkHttpClient

/**
 * The state of the remote-device screens and of a download's streaming links, which the
 * coroutines of this package fill: fetchStream, validateLink, loadDevices, testDeviceConnection
 * and testKodiConnection. contentWrapper holds the remote-device DAO in its value; deviceRepository
 * is the HTTP client for media-player devices.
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
}
