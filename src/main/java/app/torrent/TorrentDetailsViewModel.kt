package app.torrent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.repository.UnrestrictRepository

/** A torrent's details screen: downloading a finished torrent's file. */
class TorrentDetailsViewModel(application: Application) : AndroidViewModel(application) {

    /** The download made from the torrent's link. */
    val downloadLiveData = MutableLiveData<DownloadItem>()

    /** The answer to deleting the torrent (its status code). */
    val deletedTorrent = MutableLiveData<Int>()

    /** Unrestricts the torrent's link and posts the download it gives. */
    suspend fun startDownload(item: TorrentItem) {
        val link = item.links.firstOrNull() ?: return
        val repository = getApplication<UnchainedApplication>().singletonComponent
            .unrestrictRepositoryProvider.get() as UnrestrictRepository
        repository.getUnrestrictedLink(link)?.let { downloadLiveData.postValue(it) }
    }
}
