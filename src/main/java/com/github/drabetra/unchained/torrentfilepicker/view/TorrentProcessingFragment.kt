package com.github.drabetra.unchained.torrentfilepicker.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tree.TorrentTreeNode

/** Picks the files of a torrent to download, as a tree of folders and files. */
class TorrentProcessingFragment : I1.r_2() {
    /** The root of the torrent's file tree, once the torrent's files are known. */
    @JvmField
    var rootNode: TorrentTreeNode? = null

    /** The magnet the torrent was added from, if any. */
    @JvmField
    var originalMagnet: String? = null

    /** The names of the torrent's files the user already has, once known. */
    @JvmField
    var ownedFiles: Set<String>? = null

    val viewModel: TorrentProcessingViewModel by lazy { ViewModelProvider(this)[TorrentProcessingViewModel::class.java] }
}

/** The file picker's events, such as a changed selection. */
class TorrentProcessingViewModel : ViewModel() {
    @JvmField
    val eventLiveData = MutableLiveData<Any>()
}
