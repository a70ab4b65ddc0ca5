package app.plugins

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ExtendedButtonsBinding
import app.viewmodel.ListViewModel
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.service.ForegroundTorrentService
import kotlinx.coroutines.launch

/**
 * The torrents tab: the user's torrents a page at a time; a row opens the torrent's folder when it is
 * downloaded, the picking of its files while they wait for it, else its details. The check box
 * selects them all, the first button deletes the selected ones, the second makes downloads of their
 * links.
 */
class PagedListFragment : Fragment(), ActionCallbacks {
    @Suppress("UNCHECKED_CAST")
    val viewModel: ListViewModel by ViewModelLazy(
        ListViewModel::class, ListItemsGetter(this, 0) as () -> ViewModelStore,
        ListItemsGetter(this, 2) as () -> ViewModelProvider.Factory, ListItemsGetter(this, 1) as () -> CreationExtras
    )

    var adapter: TorrentItemsAdapter? = null

    private var binding: ExtendedButtonsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExtendedButtonsBinding(inflater.inflate(R.layout.fragment_button_group, container, false)).also { this.binding = it }
        val adapter = TorrentItemsAdapter(ItemDiff, this, 1).also { this.adapter = it }
        binding.setPresenter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.checkBox.setOnClickListener { binding.setPosition(adapter.selectAll(binding.checkBox.isChecked)) }
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        adapter.pagingState.j_2.add { binding.refreshLayout.isRefreshing = (it as w0.t_2).loading }
        adapter.pagingState.j_2.add { if (!(it as w0.t_2).loading) followTorrents(adapter.snapshot()) }
        viewModel.torrents.observe(viewLifecycleOwner, ObserverCallback(this, adapter, binding, 1))
        // The lists the refresh service fetches from now on (the tab loads its own first).
        val lists = (requireActivity().application as UnchainedApplication).torrentsLiveData
        val before = lists.value
        lists.observe(viewLifecycleOwner) { if (it !== before) it?.let(viewModel::showTorrents) }
        return binding.root
    }

    fun onTorrentClick(item: TorrentItem) {
        when (item.status) {
            "downloaded" -> findNavController().navigate(TorrentToFolderListAction(item))
            "waiting_files_selection" -> findNavController().navigate(TorrentProcessingAction(null, item.id))
            else -> findNavController().navigate(R.id.action_list_tabs_dest_to_torrent_details_dest, bundleOf("item" to item), null)
        }
    }

    /** While a torrent shown is in progress, the refresh service runs; it shows its lists here. */
    private fun followTorrents(items: List<Any?>) {
        val context = context ?: return
        if (items.any { it is TorrentItem && it.status in IN_PROGRESS }) {
            ContextCompat.startForegroundService(context, Intent(context, ForegroundTorrentService::class.java))
        }
    }

    private fun selected() = adapter?.selectedItems?.a?.filterIsInstance<TorrentItem>().orEmpty()

    override fun onFirstButtonClick() {
        val selected = selected()
        lifecycleScope.launch {
            viewModel.deleteTorrents(selected)
            binding?.run { checkBox.isChecked = false; setPosition(null) }
            adapter?.selectAll(false)
            adapter?.refresh()
        }
    }

    override fun onSecondButtonClick() {
        val selected = selected()
        lifecycleScope.launch { viewModel.downloadTorrents(selected) }
    }

    companion object {
        private val IN_PROGRESS = setOf("magnet_conversion", "queued", "downloading", "compressing", "uploading")
    }
}
