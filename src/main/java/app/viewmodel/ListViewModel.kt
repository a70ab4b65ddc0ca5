package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.events.EventHolder
import app.plugins.ListEvent
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.repository.DownloadRepository
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.data.repository.UnrestrictRepository
import w0.K0_2

/** The downloads list has changed. */
class ListUpdate

/**
 * The lists tab's state: the downloads and torrents from the web API a page at a time, the links
 * just made downloads, the downloads list's events and updates.
 */
class ListViewModel(application: Application) : AndroidViewModel(application) {
    private val component get() = getApplication<UnchainedApplication>().singletonComponent
    private val downloadRepository get() = component.downloadRepositoryProvider.get() as DownloadRepository
    private val torrentsRepository get() = component.torrentsRepositoryProvider.get() as TorrentsRepository

    val downloads = MutableLiveData(K0_2 { offset -> downloadRepository.getDownloads(offset, PAGE_SIZE) })

    val torrents = MutableLiveData(K0_2 { offset -> torrentsRepository.getTorrentsList(offset, PAGE_SIZE) })

    /** Shows a list that the refresh service fetched, then the next pages and refreshes from the web API. */
    fun showTorrents(list: List<TorrentItem>) {
        var fetched: List<TorrentItem>? = list
        torrents.value = K0_2 { offset -> fetched.takeIf { offset == 0 }.also { fetched = null } ?: torrentsRepository.getTorrentsList(offset, PAGE_SIZE) }
    }

    val links = MutableLiveData<List<DownloadItem>>()

    val listEvents = MutableLiveData<ListEvent>()

    @JvmField
    val listUpdates = MutableLiveData<EventHolder<ListUpdate>>()

    suspend fun deleteDownloads(items: Collection<DownloadItem>) = items.forEach { downloadRepository.deleteDownload(it.id) }

    suspend fun deleteTorrents(items: Collection<TorrentItem>) = items.forEach { torrentsRepository.deleteTorrent(it.id) }

    /** Makes downloads of the torrents' links and posts them. */
    suspend fun downloadTorrents(items: Collection<TorrentItem>) {
        val repository = component.unrestrictRepositoryProvider.get() as UnrestrictRepository
        links.postValue(items.flatMap { it.links }.mapNotNull { repository.getUnrestrictedLink(it) })
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
