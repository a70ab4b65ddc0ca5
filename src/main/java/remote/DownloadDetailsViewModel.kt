package remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.EventHolder
import com.github.drabetra.unchained.data.repository.DownloadRepository

/**
 * The download details screen's state: the answer to deleting the download (its status code), the
 * link's conversion state and the stream's named addresses.
 */
class DownloadDetailsViewModel(val downloadRepository: DownloadRepository) : ViewModel() {

    val deletedDownload = MutableLiveData<Int>()

    val linkState = MutableLiveData<EventHolder<LinkState>>()

    val entries = MutableLiveData<EventHolder<EntriesEvent>>()
}
