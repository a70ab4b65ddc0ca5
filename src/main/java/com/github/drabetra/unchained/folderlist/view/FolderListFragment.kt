/*
 * Lists links as plain text rows, taken from the "linkList" string array or, when that is absent,
 * from the "torrent" item's links. With neither argument, the list is empty. A tap unrestricts the
 * link through the application's UnrestrictRepository, then passes the direct address and file
 * name to DownloadDetailsFragment.Downloader. That uses the settings folder when one is set.
 */
package com.github.drabetra.unchained.folderlist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.repository.UnrestrictRepository
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import app.utils.AppUtils
import kotlinx.coroutines.launch

/**
 * The links of a finished torrent ("torrent") or a list of links ("linkList"); a tap unrestricts
 * the link and downloads its file.
 */
class FolderListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        // "linkList" wins over "torrent" when both are present.
        val links = args.getStringArray("linkList")?.toList()
            ?: BundleCompat.getParcelable(args, "torrent", TorrentItem::class.java)?.links.orEmpty()
        val list = ListView(inflater.context)
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, links)
        list.setOnItemClickListener { _, _, position, _ -> download(links[position]) }
        return list
    }

    private fun download(link: String) {
        val repository = (requireActivity().application as UnchainedApplication).singletonComponent
            .unrestrictRepositoryProvider.get() as UnrestrictRepository
        // The coroutine runs in the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // bearer() throws IllegalArgumentException when no one is signed in; that case gets
            // the same toast as a refused link.
            val item = try {
                repository.getUnrestrictedLink(link)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (item == null) AppUtils.showToast(requireContext(), R.string.download_not_ready, 0)
            else DownloadDetailsFragment.Downloader(requireContext()).download(item.downloadUrl, item.fileName)
        }
    }
}
