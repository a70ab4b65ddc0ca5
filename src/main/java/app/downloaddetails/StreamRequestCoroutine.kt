package app.downloaddetails

import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.StreamingRepository
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Fetches the streaming addresses of the download with this id and shows them on the details screen. */
@Suppress("UNUSED_PARAMETER")
class StreamRequestCoroutine(
    private val fragment: DownloadDetailsFragment,
    private val id: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val component = (fragment.requireActivity().application as UnchainedApplication).singletonComponent
        val stream = (component.streamingRepositoryProvider.get() as StreamingRepository).getStream(id)
        fragment.binding?.setStream(stream)
    }
}
