package app.torrent

import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes the torrent with this id through the web API and posts the answer's status code. */
@Suppress("UNUSED_PARAMETER")
class TorrentDeletionCoroutine(
    private val viewModel: TorrentDetailsViewModel,
    private val id: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.getApplication<UnchainedApplication>().singletonComponent
            .torrentsRepositoryProvider.get() as TorrentsRepository
        viewModel.deletedTorrent.postValue(repository.deleteTorrent(id))
    }
}
