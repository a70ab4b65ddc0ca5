package com.github.drabetra.unchained.search.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RowsAdapter
import app.ui.binding.ScrapedItemBinding
import app.ui.binding.SearchResultBinding
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.plugins.model.ScrapedItem
import host.SearchFragmentHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import searchitems.SearchResult
import viewmodel.SearchViewModel

/**
 * A scraped item's details (argument "item"): its magnet and torrent links, each to copy, share or
 * download (added to the user's torrents), and its hosting links, each added to the user's
 * downloads with a tap.
 */
class SearchItemFragment : Fragment(), SearchFragmentHost {
    override fun getSearchViewModel(): SearchViewModel =
        ViewModelProvider(requireActivity())[SearchViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = BundleCompat.getParcelable(requireArguments(), "item", ScrapedItem::class.java)!!
        val binding = ScrapedItemBinding(inflater.inflate(R.layout.fragment_scraped_item, container, false))
        binding.setVariable(6, item)
        binding.actionButton.setText(R.string.magnet_torrent_links)
        binding.actionButton.isEnabled = !item.magnets.isNullOrEmpty() || !item.torrents.isNullOrEmpty()
        binding.actionButton.setOnClickListener { showLinkActions(it, item) }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = RowsAdapter(item.hosting.orEmpty()) { parent, link ->
            val row = SearchResultBinding(inflater.inflate(R.layout.item_search_result, parent, false))
            row.setVariable(6, SearchResult(link as String, getString(R.string.hosting_link), link))
            row.setFragment(this)
            row.executePendingBindings()
            row.root
        }
        binding.executePendingBindings()
        // A tapped hosting link posts the download it added (viewmodel.AddLinkAction); one posted before this screen is not news.
        val events = getSearchViewModel().events
        val previous = events.value
        events.observe(viewLifecycleOwner) { event ->
            if (event !== previous && event is DownloadItem) AppUtils.showToast(requireContext(), getString(R.string.link_added, event.fileName))
        }
        return binding.root
    }

    /** A menu of copy, share and download for each magnet and torrent link of the item. */
    private fun showLinkActions(anchor: View, item: ScrapedItem) {
        val magnets = item.magnets.orEmpty()
        val links = magnets + item.torrents.orEmpty()
        val popup = PopupMenu(requireContext(), anchor)
        links.forEachIndexed { index, _ ->
            val kind = getString(if (index < magnets.size) R.string.magnet else R.string.torrent)
            listOf(R.string.copy_link, R.string.share_link, R.string.download_link).forEachIndexed { action, title ->
                popup.menu.add(0, index * 3 + action, index * 3 + action, getString(title, kind))
            }
        }
        popup.setOnMenuItemClickListener { menuItem ->
            val index = menuItem.itemId / 3
            when (menuItem.itemId % 3) {
                0 -> AppUtils.copyToClipboard(menuItem.title.toString(), links[index], this)
                1 -> startActivity(Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, links[index]), null))
                else -> download(links[index], index < magnets.size)
            }
            true
        }
        popup.show()
    }

    /** Adds the magnet, or the torrent file fetched from the link, to the user's torrents with all the files it has yet. */
    private fun download(link: String, magnet: Boolean) {
        val component = (requireActivity().application as UnchainedApplication).singletonComponent
        val torrents = component.torrentsRepositoryProvider.get() as TorrentsRepository
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            val uploaded = if (magnet) torrents.addMagnet(link) else withContext(Dispatchers.IO) {
                runCatching {
                    (component.okHttpClientProvider.get() as OkHttpClient).newCall(Request.Builder().url(link).build())
                        .execute().use { if (it.isSuccessful) it.body?.bytes() else null }
                }.getOrNull()
            }?.let { torrents.addTorrent(it) }
            // A magnet still being converted has no files yet: they are picked on the torrents tab once it has them.
            val files = uploaded?.let { torrents.getTorrentInfo(it.id)?.files }
            val added = uploaded != null && (files.isNullOrEmpty() || torrents.selectFiles(uploaded.id) in 200..299)
            AppUtils.showToast(context, context.getString(if (added) R.string.torrent_added else R.string.torrent_not_added))
        }
    }
}
