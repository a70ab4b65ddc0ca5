package app.downloaddetails

import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.StreamingRepository
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import remote.Converted
import remote.Converting
import remote.EntriesEvent
import utilities.postUpdate

/** Fetches the streaming addresses of the download with this id and shows them on the details screen, with the link's state
 * and the formats' names for its menu. */
@Suppress("UNUSED_PARAMETER")
class StreamRequestCoroutine(
    private val fragment: DownloadDetailsFragment,
    private val id: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val component = (fragment.requireActivity().application as UnchainedApplication).singletonComponent
        fragment.viewModel.linkState.postUpdate(Converting(id))
        val stream = (component.streamingRepositoryProvider.get() as StreamingRepository).getStream(id)
        fragment.binding?.setStream(stream)
        if (stream != null) {
            fragment.viewModel.linkState.postUpdate(Converted(stream))
            fragment.viewModel.entries.postUpdate(EntriesEvent(mapOf("apple" to stream.apple.full,
                "dash" to stream.dash.full, "liveMP4" to stream.liveMP4.full, "h264WebM" to stream.h264WebM.full)))
        }
    }
}
