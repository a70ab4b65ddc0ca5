package app.plugins

import app.ui.binding.PluginListBindingBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reloads the downloads list from its first page, showing the refresh indicator, and goes back to its top. */
@Suppress("UNUSED_PARAMETER")
class LinkListRefreshJob(
    private val adapter: TorrentItemsAdapter,
    private val fragment: LinkListFragment,
    private val binding: PluginListBindingBase,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.mRefreshLayout.isRefreshing = true
        adapter.refresh()
        binding.mRecyclerView.scrollToPosition(0)
    }
}
