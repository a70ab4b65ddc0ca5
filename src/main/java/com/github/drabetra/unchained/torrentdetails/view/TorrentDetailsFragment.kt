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
import app.di.ViewModelFactory
import app.fragments.FragmentResultHandler
import app.torrent.TorrentDetailsViewModel
import app.ui.binding.TorrentDetailsBinding
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment

/**
 * A torrent's details (argument "item"), refreshed from the web API: share or copy its magnet,
 * download its files, delete it once confirmed.
 */
class TorrentDetailsFragment : Fragment() {
    val args: TorrentDetailsFragmentArgs
        get() = TorrentDetailsFragmentArgs.fromBundle(requireArguments())

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    val viewModel: TorrentDetailsViewModel by lazy { ViewModelProvider(this)[TorrentDetailsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TorrentDetailsBinding(inflater.inflate(R.layout.fragment_torrent_details, container, false))
        binding.setFragment(this)
        binding.setStatusMap(STATUSES.associateWith { AppUtils.getDownloadStatusText(inflater.context, it) })
        binding.setTorrentItem(args.item)
        viewModel.torrentLiveData.observe(viewLifecycleOwner) { binding.setTorrentItem(it) }
        viewModel.downloadLiveData.observe(viewLifecycleOwner) {
            DownloadDetailsFragment.Downloader(requireContext()).download(it.downloadUrl, it.fileName)
        }
        viewModel.deletedTorrentLiveData.observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()) {
                true -> findNavController().popBackStack()
                false -> AppUtils.showToast(requireContext(), R.string.torrent_not_deleted, 0)
                null -> {}
            }
        }
        parentFragmentManager.setFragmentResultListener(DELETE_KEY, viewLifecycleOwner) { key, bundle ->
            FragmentResultHandler(2, this).m(key, bundle)
        }
        binding.root.findViewById<View>(R.id.torrent_delete).setOnClickListener {
            ConfirmDeletionDialog().show(parentFragmentManager, "deleteTorrentDialog")
        }
        viewModel.fetchTorrentDetails(args.item.id)
        return binding.root
    }

    /** Asks before deleting; a yes posts "deleteConfirmation" under the key the details listen to. */
    class ConfirmDeletionDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_torrent_question)
            .setPositiveButton(R.string.ok) { _, _ -> parentFragmentManager.setFragmentResult(DELETE_KEY, bundleOf("deleteConfirmation" to true)) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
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
