package app.plugins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ExtendedButtonsBinding
import app.viewmodel.ListViewModel
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.model.TorrentItem
import kotlinx.coroutines.launch

/**
 * The torrents tab: the user's torrents a page at a time; a row opens the torrent's folder when it is
 * downloaded, else the picking of its files. The check box selects them all, the first button deletes
 * the selected ones, the second makes downloads of their links.
 */
class PagedListFragment : z1.D_2(), ActionCallbacks {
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
        adapter.pagingState.j_2.add(D3.b_2 { binding.refreshLayout.isRefreshing = (it as w0.t_2).loading })
        viewModel.torrents.observe(viewLifecycleOwner, ObserverCallback(this, adapter, binding, 1))
        return binding.root
    }

    fun onTorrentClick(item: TorrentItem) {
        s0.Y_2.c(this).o(if (item.status == "downloaded") TorrentToFolderListAction(item) else TorrentProcessingAction(null, item.id))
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
}
