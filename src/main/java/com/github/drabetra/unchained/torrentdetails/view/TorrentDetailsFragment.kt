/*
 * Shows one torrent. The item from the arguments is bound first, then replaced, together with its
 * file list, when fetchTorrentDetails delivers fresh data through torrentLiveData. Download events
 * pass the URL and file name to DownloadDetailsFragment.Downloader. Deleting takes a round trip
 * through the parent fragment manager: the delete button opens ConfirmDeletionDialog, and its OK
 * posts a result under DELETE_KEY. The listener hands that result to FragmentResultHandler, and
 * the outcome returns through deletedTorrentLiveData, which either pops back or shows a toast.
 */
package com.github.drabetra.unchained.torrentdetails.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewModelFactory
import app.fragments.FragmentResultHandler
import app.torrent.TorrentDetailsViewModel
import app.ui.binding.TorrentDetailsBinding
import app.ui.binding.TorrentItemBinding
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.model.InnerTorrentFile
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import model.TorrentFile

/**
 * A torrent's details (argument "item") and its files, refreshed from the web API: share or copy its
 * magnet, download its files, delete it once confirmed.
 */
class TorrentDetailsFragment : Fragment() {
    /**
     * Parsed anew on every read. requireArguments throws when the fragment has no arguments, and
     * fromBundle throws when "item" is missing.
     */
    val args: TorrentDetailsFragmentArgs
        get() = TorrentDetailsFragmentArgs.fromBundle(requireArguments())

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    /**
     * ViewModelProvider(this) scopes it to the fragment, so the same instance serves re-created
     * views and configuration changes.
     */
    val viewModel: TorrentDetailsViewModel by lazy { ViewModelProvider(this)[TorrentDetailsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TorrentDetailsBinding(inflater.inflate(R.layout.fragment_torrent_details, container, false))
        binding.setFragment(this)
        // Maps each known status string to its display text once per view, for the layout to look
        // up.
        binding.setStatusMap(STATUSES.associateWith { AppUtils.getDownloadStatusText(inflater.context, it) })
        binding.setTorrentItem(args.item)
        binding.filesList.layoutManager = LinearLayoutManager(inflater.context)
        viewModel.torrentLiveData.observe(viewLifecycleOwner) {
            binding.setTorrentItem(it)
            // Each update gets a new adapter; a torrent whose files are null shows an empty list.
            binding.filesList.adapter = FilesAdapter(it.files.orEmpty())
        }
        viewModel.downloadLiveData.observe(viewLifecycleOwner) {
            DownloadDetailsFragment.Downloader(requireContext()).download(it.downloadUrl, it.fileName)
        }
        // Acts only on content not yet handled: true pops back, false shows a toast, and null does
        // nothing.
        viewModel.deletedTorrentLiveData.observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()) {
                true -> findNavController().popBackStack()
                false -> AppUtils.showToast(requireContext(), R.string.torrent_not_deleted, 0)
                null -> {}
            }
        }
        // Because the listener is tied to viewLifecycleOwner, a result posted while the view is
        // not started is delivered once it is, and the listener is dropped when the view is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(DELETE_KEY, viewLifecycleOwner) { key, bundle ->
            FragmentResultHandler(2, this)(key, bundle)
        }
        binding.root.findViewById<View>(R.id.torrent_delete).setOnClickListener {
            // The dialog is shown on the same parent fragment manager the listener is registered
            // on, so its parentFragmentManager posts where this fragment listens.
            ConfirmDeletionDialog().show(parentFragmentManager, "deleteTorrentDialog")
        }
        // Runs on every view creation, including after a configuration change.
        viewModel.fetchTorrentDetails(args.item.id)
        return binding.root
    }

    /** Asks before deleting; a yes posts "deleteConfirmation" under the key the details listen to. */
    class ConfirmDeletionDialog : DialogFragment() {
        /**
         * Cancel posts no result, so nothing is deleted.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_torrent_question)
            .setPositiveButton(R.string.ok) { _, _ -> parentFragmentManager.setFragmentResult(DELETE_KEY, bundleOf("deleteConfirmation" to true)) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** The torrent's files, a row each: its path, size and whether it was picked for download. */
    private class FilesAdapter(private val files: List<InnerTorrentFile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = TorrentItemBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_torrent_file, parent, false))
            // The checkbox only displays whether a file is selected; the user cannot toggle it
            // here.
            binding.checkBox.isEnabled = false
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Reads the binding back from the row view's R.id.dataBinding tag instead of keeping
            // it in the holder.
            val binding = holder.itemView.getTag(R.id.dataBinding) as TorrentItemBinding
            val file = files[position]
            // For path "/a/b.mkv" the name is "a/b.mkv" and the folder is "/a"; for "/b.mkv" the
            // folder is "". Only selected == 1 counts as selected.
            binding.setVariable(6, TorrentFile(file.id, file.path.trimStart('/'), file.path.substringBeforeLast('/'), file.bytes, file.selected == 1))
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * The dialog and the result listener must use this same key.
         */
        const val DELETE_KEY = "deleteActionKey"
        private val STATUSES = listOf("downloading", "queued", "waiting_files_selection", "dead", "error", "virus",
            "uploading", "magnet_error", "compressing", "magnet_conversion", "downloaded")
    }
}

/** The arguments of a torrent's details screen: the torrent. */
class TorrentDetailsFragmentArgs(@JvmField val item: TorrentItem) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            TorrentDetailsFragmentArgs(BundleCompat.getParcelable(bundle, "item", TorrentItem::class.java)!!)
    }
}
