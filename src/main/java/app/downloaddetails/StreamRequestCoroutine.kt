package app.downloaddetails

import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import remote.Converting
import remote.fetchStream
import utilities.postUpdate

/** Fetches the streaming addresses of the download with this id through fetchStream; the details screen shows what it
 * posts (the links, the link's state and the formats' names for its menu). */
@Suppress("UNUSED_PARAMETER")
class StreamRequestCoroutine(
    private val fragment: DownloadDetailsFragment,
    private val id: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.linkState.postUpdate(Converting(id))
        fetchStream(fragment.remoteController, id)
    }
}
