package com.github.drabetra.unchained.torrentdetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.torrent.TorrentDetailsViewModel
import app.ui.binding.TorrentDetailsBinding
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.model.TorrentItem

/** A torrent's details (argument "torrent"): share or copy its magnet, download its files. */
class TorrentDetailsFragment : Fragment() {
    val args: TorrentDetailsFragmentArgs
        get() = TorrentDetailsFragmentArgs.fromBundle(requireArguments())

    val viewModel: TorrentDetailsViewModel by lazy { ViewModelProvider(this)[TorrentDetailsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TorrentDetailsBinding(inflater.inflate(R.layout.fragment_torrent_details, container, false))
        binding.setFragment(this)
        binding.setTorrentItem(args.torrent)
        return binding.root
    }
}

/** The arguments of a torrent's details screen: the torrent. */
class TorrentDetailsFragmentArgs(@JvmField val torrent: TorrentItem) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            TorrentDetailsFragmentArgs(BundleCompat.getParcelable(bundle, "torrent", TorrentItem::class.java)!!)
    }
}
