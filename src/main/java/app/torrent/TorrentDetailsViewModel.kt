package app.torrent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.EventHolder
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.data.repository.UnrestrictRepository
import kotlinx.coroutines.launch

/** A torrent's details screen: its state from the web API, downloading a finished torrent's file, deleting it. */
class TorrentDetailsViewModel(application: Application) : AndroidViewModel(application) {

    private val component get() = getApplication<UnchainedApplication>().singletonComponent
    private val torrentsRepository get() = component.torrentsRepositoryProvider.get() as TorrentsRepository

    /** The download made from the torrent's link. */
    val downloadLiveData = MutableLiveData<DownloadItem>()

    /** The torrent as the web API gives it now. */
    val torrentLiveData = MutableLiveData<TorrentItem>()

    /** Whether the deletion went through (the API answers 204). */
    val deletedTorrentLiveData = MutableLiveData<EventHolder<Boolean>>()

    /** Unrestricts the torrent's link and posts the download it gives. */
    suspend fun startDownload(item: TorrentItem) {
        val link = item.links.firstOrNull() ?: return
        val repository = component.unrestrictRepositoryProvider.get() as UnrestrictRepository
        repository.getUnrestrictedLink(link)?.let { downloadLiveData.postValue(it) }
    }

    /** Signed out (no access token), the torrent stays as given. */
    fun fetchTorrentDetails(id: String) {
        viewModelScope.launch {
            try {
                torrentsRepository.getTorrentInfo(id)?.let { torrentLiveData.postValue(it) }
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    suspend fun deleteTorrent(id: String) {
        val deleted = try {
            torrentsRepository.deleteTorrent(id) == 204
        } catch (e: IllegalArgumentException) {
            false
        }
        deletedTorrentLiveData.postValue(EventHolder(deleted))
    }
}
