/*
 * Builds the downloads tab: a paged adapter on the recycler, a select-all box, pull-to-refresh and
 * three view-model observers that fill the list and react to list events. A pull does not refresh
 * the adapter directly: it sets RefreshEvent on the view model's listEvents, so pulls and
 * deletions reach the same observer. The adapter and binding are kept in fields because the button
 * callbacks run later and need the current selection and the select box. selectAll and ItemDiff
 * below are also used by PagedListFragment.
 */
package app.plugins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.DelegatingObserver
import app.fragments.SharedViewModelFragment
import app.fragments.ViewModelProviderLambda
import app.ui.binding.PluginsFragmentBinding
import app.viewmodel.ListViewModel
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.model.DownloadItem
import kotlinx.coroutines.launch

/**
 * The downloads tab: the user's downloads a page at a time; a row opens its details, the check box
 * selects them all, the second button deletes the selected ones. Pulling down or new links reload it.
 */
class LinkListFragment : SharedViewModelFragment(), DownloadItemCallback, ActionCallbacks {
    /**
     * The view model is created on first use; the second argument of each ViewModelProviderLambda
     * picks what it returns, matching ViewModelLazy's order of store, factory and creation extras.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ListViewModel by ViewModelLazy(
        ListViewModel::class, ViewModelProviderLambda(this, 0) as () -> ViewModelStore,
        ViewModelProviderLambda(this, 2) as () -> ViewModelProvider.Factory, ViewModelProviderLambda(this, 1) as () -> CreationExtras
    )

    var adapter: TorrentItemsAdapter? = null

    private var binding: PluginsFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PluginsFragmentBinding(inflater.inflate(R.layout.fragment_plugins, container, false)).also { this.binding = it }
        // The 0 tells the shared TorrentItemsAdapter which tab it serves; PagedListFragment passes
        // 1.
        val adapter = TorrentItemsAdapter(ItemDiff, this, 0).also { this.adapter = it }
        binding.setPlugin(this)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = adapter
        // A click selects every loaded item or none, following the box's new checked state, and
        // hands the resulting count to setPosition.
        binding.mSelectBox.setOnClickListener { binding.setPosition(adapter.selectAll(binding.mSelectBox.isChecked)) }
        binding.mRefreshLayout.setOnRefreshListener { viewModel.listEvents.value = RefreshEvent }
        // The spinner follows the paging state's loading flag, so it stops once a load ends.
        adapter.pagingState.j_2.add { binding.mRefreshLayout.isRefreshing = (it as w0.t_2).loading }
        // The observers are bound to the view's lifecycle, so they stop when the view is destroyed
        // even while the fragment stays on the back stack.
        viewModel.downloads.observe(viewLifecycleOwner, ObserverCallback(this, adapter, binding, 0))
        viewModel.links.observe(viewLifecycleOwner, DelegatingObserver(0, LinksCollector(binding, adapter, this)))
        viewModel.listEvents.observe(viewLifecycleOwner, DelegatingObserver(1, LinksCollector(this, adapter, binding)))
        return binding.root
    }

    /** Opens the download's details. */
    override fun onItemChanged(downloadItem: DownloadItem) {
        findNavController().navigate(R.id.action_list_tabs_dest_to_download_details_dest, bundleOf("details" to downloadItem), null)
    }

    override fun onSecondButtonClick() {
        // Rows that are not DownloadItem are dropped; with no adapter nothing is done.
        val selected = adapter?.selectedItems?.a?.filterIsInstance<DownloadItem>() ?: return
        lifecycleScope.launch {
            viewModel.deleteDownloads(selected)
            // The steps after deleteDownloads run only once it returns; binding is null after the
            // view is gone, and then the reset is skipped.
            binding?.run { mSelectBox.isChecked = false; setPosition(null) }
            adapter?.selectAll(false)
            // The list is reloaded so that the deleted rows leave it.
            viewModel.listEvents.value = RefreshEvent
        }
    }
}

/** Selects every item loaded, or none; returns how many are selected. */
internal fun TorrentItemsAdapter.selectAll(all: Boolean): Int {
    // With all false the new selection stays empty; null entries of the snapshot are skipped, so
    // only items already loaded can be selected.
    selectedItems = A0.h_2().apply { if (all) a.addAll(snapshot().filterNotNull()) }
    // Any row may change its check state, so every row is redrawn.
    notifyDataSetChanged()
    return selectedItems.a.size
}

/** Items are the same when equal. */
object ItemDiff : DiffUtil.ItemCallback<Any>() {
    /**
     * Equality serves for both checks, so an item whose data changed is removed and inserted
     * rather than updated in place.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
