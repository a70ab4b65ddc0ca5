/*
 * Lets the user pick which files of a torrent to download. An id argument fetches an existing
 * torrent. A magnet or content URI first adds a torrent, and the view model then polls until
 * conversion yields its files. Each torrent update rebuilds the tree in rootNode, and showRows
 * flattens it depth first into rows for RowsAdapter. Selection changes edit the nodes in place,
 * then show the rows again. The fourth button sends the selected ids, and a torrent_added message
 * closes the screen. The torrent and its messages live in TorrentProcessingViewModel, so they
 * outlast re-created views.
 */
package com.github.drabetra.unchained.torrentfilepicker.view

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.EventHolder
import app.di.ViewModelFactory
import app.fragments.ViewClickListener
import app.plugins.ActionCallbacks
import app.ui.binding.SelectionButtonsBinding
import app.ui.binding.TorrentFileItemBinding
import app.ui.binding.TorrentItemBinding
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.repository.DownloadRepository
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import events.Messages
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.TorrentFile
import tree.TorrentTreeNode

/**
 * Picks the files of a torrent to download, as a tree of folders and files. The torrent is one of
 * the user's ("torrentID" or "torrent"), or is added first from "link": a magnet or a .torrent file.
 */
class TorrentProcessingFragment : Fragment(), ActionCallbacks {
    /** The root of the torrent's file tree, once the torrent's files are known. */
    @JvmField
    var rootNode: TorrentTreeNode? = null

    /** The magnet this screen was opened with. */
    @JvmField
    var originalMagnet: String? = null

    /** The names of the files the user already has among the downloads, once known. */
    @JvmField
    var ownedFiles: Set<String>? = null

    /**
     * When true, each folder lists its owned entries before the others.
     */
    private var ownedFirst = false
    /**
     * Null until the first torrent arrives; until then, refresh and download do nothing.
     */
    private var torrentId: String? = null
    /**
     * Cleared in onDestroyView so the fragment keeps no reference to destroyed views.
     */
    private var buttons: SelectionButtonsBinding? = null
    /**
     * Rebuilt by showRows; the adapter reads it directly.
     */
    private val rows = ArrayList<TorrentFile>()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    val viewModel: TorrentProcessingViewModel by lazy { ViewModelProvider(this)[TorrentProcessingViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelectionButtonsBinding(inflater.inflate(R.layout.fragment_selection_buttons, container, false))
        buttons = binding
        binding.setPresenter(this)
        binding.secondButton.setText(R.string.select_all)
        binding.thirdButton.setText(R.string.select_none)
        binding.fourthButton.setText(R.string.download)
        binding.root.findViewById<View>(R.id.torrent_actions_button).setOnClickListener(ViewClickListener(11, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = RowsAdapter()
        // Before a torrent has arrived, a pull starts no fetch, and the spinner stays until a
        // later torrent update clears it.
        binding.refreshLayout.setOnRefreshListener { torrentId?.let { viewModel.fetchTorrent(it) } }

        // The held value is delivered again to a re-created view, so the tree is rebuilt from the
        // stored torrent.
        viewModel.torrentLiveData.observe(viewLifecycleOwner) { (torrent, owned) ->
            torrentId = torrent.id
            ownedFiles = owned
            rootNode = buildTree(torrent)
            binding.refreshLayout.isRefreshing = false
            showRows()
        }
        // Only Messages.EVENT_SELECTED redraws the rows; other events are ignored.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { if (it == Messages.EVENT_SELECTED) showRows() }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { AppUtils.showToast(requireContext(), it, 0) }
            // After a successful add, the toast is followed by leaving the screen.
            if (event.content == R.string.torrent_added) findNavController().popBackStack()
        }

        // A fragment without arguments is treated as having an empty bundle, so nothing is loaded.
        val args = arguments ?: Bundle()
        val link = args.getString("link")
        // "torrentID" takes precedence over the parcelled "torrent".
        val id = args.getString("torrentID") ?: BundleCompat.getParcelable(args, "torrent", TorrentItem::class.java)?.id
        // Loading starts only on a first creation with nothing yet in the view model, so a
        // rotation does not add the same magnet twice.
        if (savedInstanceState == null && viewModel.torrentLiveData.value == null) when {
            id != null -> viewModel.fetchTorrent(id)
            // With neither an id nor a link, nothing loads.
            link == null -> {}
            // A magnet is kept for copying and then added. Any other link is opened as a content
            // URI, read fully into memory on the calling thread, and uploaded.
            link.startsWith("magnet:") -> {
                originalMagnet = link
                viewModel.addMagnet(link)
            }
            else -> requireContext().contentResolver.openInputStream(Uri.parse(link))?.use { viewModel.addTorrent(it.readBytes()) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        buttons = null
    }

    /** Folders (id -1, path of their parent) hold their files and folders; a file's path is its folder's. */
    private fun buildTree(torrent: TorrentItem): TorrentTreeNode {
        // The root stands for the whole torrent, named after its filename. It is never a row,
        // since walks start at its children.
        val root = TorrentTreeNode(TorrentFile(-1, torrent.filename, "", 0L, false))
        for (file in torrent.files.orEmpty()) {
            // For "/Show/S1/e1.mkv" the parts are [Show, S1, e1.mkv]. Folder Show gets path "/",
            // folder S1 gets "/Show", and file e1.mkv gets "/Show/S1". A top-level file gets "/".
            val parts = file.path.trim('/').split('/')
            var node = root
            var path = "/"
            for (folder in parts.dropLast(1)) {
                // Folders are matched by name among the current node's children, so files in the
                // same folder share one folder node. Files never match, because they carry real
                // ids.
                node = node.children.firstOrNull { it.file.id == -1 && it.file.name == folder }
                    ?: TorrentTreeNode(TorrentFile(-1, folder, path, 0L, false)).also { node.children += it }
                path = path.trimEnd('/') + "/" + folder
            }
            // The file keeps the API's id and starts selected when selected == 1.
            node.children += TorrentTreeNode(TorrentFile(file.id, parts.last(), path, file.bytes, file.selected == 1))
        }
        return root
    }

    private fun files(): List<TorrentFile> {
        val all = ArrayList<TorrentFile>()
        fun walk(node: TorrentTreeNode) {
            // Collects files only; folders and the root carry id -1.
            if (node.file.id != -1) all += node.file
            node.children.forEach(::walk)
        }
        rootNode?.let(::walk)
        return all
    }

    /**
     * Matches by name only, so a same-named file in any folder counts as owned. While ownedFiles
     * is null, nothing is owned.
     */
    private fun isOwned(file: TorrentFile) = ownedFiles?.contains(file.name) == true

    private fun showRows() {
        rows.clear()
        fun walk(node: TorrentTreeNode) {
            // sortedBy is stable and false sorts first. Children [a, b(owned), c] become [b, a,
            // c]; each group keeps its order.
            val children = if (ownedFirst) node.children.sortedBy { !isOwned(it.file) } else node.children
            for (child in children) {
                // Each entry is followed by its subtree, so the rows read as an outline.
                rows += child.file
                walk(child)
            }
        }
        rootNode?.let(::walk)
        // Passes the number of selected files, folders excluded, to the buttons' binding.
        buttons?.setPosition(files().count { it.selected })
        // A full redraw, because every row may have changed position.
        buttons?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun selectAll(selected: (TorrentFile) -> Boolean) {
        fun walk(node: TorrentTreeNode) {
            // Folders and the root are always set unselected; only files take the predicate's
            // result.
            node.file.selected = node.file.id != -1 && selected(node.file)
            node.children.forEach(::walk)
        }
        rootNode?.let(::walk)
        showRows()
    }

    override fun onSecondButtonClick() = selectAll { true }

    override fun onThirdButtonClick() = selectAll { false }

    /** Sends the selected files to the web API. */
    override fun onFourthButtonClick() {
        val selected = files().filter { it.selected }
        // Before a torrent has loaded, there is nothing to send.
        val id = torrentId ?: return
        // An empty selection only shows a toast. Otherwise the ids are joined, for example files 3
        // and 7 as "3,7".
        if (selected.isEmpty()) AppUtils.showToast(requireContext(), R.string.no_files_selected, 0)
        else viewModel.selectFiles(id, selected.joinToString(",") { it.id.toString() })
    }

    fun copyOriginalMagnet() {
        // originalMagnet is set only when the screen was opened with a magnet link; otherwise the
        // !! throws.
        AppUtils.copyToClipboard("Real-Debrid Magnet", originalMagnet!!, this)
        AppUtils.showToastFormatted(requireContext(), 2131951876, 0)
    }

    fun sortOwnedFirst() {
        // Each call flips the order of the rows; selections stay as they are.
        ownedFirst = !ownedFirst
        showRows()
    }

    /**
     * Selects every file whose name is not among the downloads. While those names are unknown,
     * that is every file.
     */
    fun selectNotOwned() = selectAll { !isOwned(it) }

    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        /**
         * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
         */
        override fun getItemViewType(position: Int) = if (rows[position].id == -1) R.layout.item_torrent_folder else R.layout.item_torrent_file

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            val binding = if (viewType == R.layout.item_torrent_folder) TorrentFileItemBinding(view) else TorrentItemBinding(view)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Both binding kinds are read from the row's tag as ViewDataBinding, so one bind path
            // serves folders and files.
            val binding = holder.itemView.getTag(R.id.dataBinding) as ViewDataBinding
            // Variable 6 receives the row's file and variable 7 the fragment.
            binding.setVariable(6, rows[position])
            binding.setVariable(7, this@TorrentProcessingFragment)
            binding.executePendingBindings()
        }
    }
}

/** The file picker's torrent, added or fetched from the web API, its events, such as a changed selection, and its messages. */
class TorrentProcessingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Nothing in this view model posts to it; the fragment reacts only to Messages.EVENT_SELECTED.
     */
    @JvmField
    val eventLiveData = MutableLiveData<Any>()

    /** The torrent with its files, and the names of the files the user already has. */
    val torrentLiveData = MutableLiveData<Pair<TorrentItem, Set<String>?>>()

    /**
     * Messages are wrapped in EventHolder so the fragment can tell whether one was already
     * toasted.
     */
    val messageLiveData = MutableLiveData<EventHolder<Int>>()

    /**
     * Looked up from the application's singleton component on every use.
     */
    private val component get() = getApplication<UnchainedApplication>().singletonComponent
    private val repository get() = component.torrentsRepositoryProvider.get() as TorrentsRepository

    /** Runs the web API calls; signed out (no access token), it tells the torrent was not added. */
    private fun call(block: suspend () -> Unit) = viewModelScope.launch {
        // Only IllegalArgumentException becomes a message; any other failure propagates out of the
        // coroutine.
        try {
            block()
        } catch (e: IllegalArgumentException) {
            messageLiveData.postValue(EventHolder(R.string.torrent_not_added))
        }
    }

    /**
     * Both a null result from the repository and an exception caught by call report
     * torrent_not_added.
     */
    fun addMagnet(magnet: String) = call { added(repository.addMagnet(magnet)?.id) }

    fun addTorrent(content: ByteArray) = call { added(repository.addTorrent(content)?.id) }

    /**
     * A new id loads the torrent the same way a fetch does; a missing id only posts the failure.
     */
    private suspend fun added(id: String?) = if (id == null) messageLiveData.postValue(EventHolder(R.string.torrent_not_added)) else loadTorrent(id)

    fun fetchTorrent(id: String) = call { loadTorrent(id) }

    /** Waits while a magnet is converted, until the torrent's files are known. */
    private suspend fun loadTorrent(id: String) {
        var torrent = repository.getTorrentInfo(id)
        // Polls every CONVERSION_POLL_MS while the API reports magnet_conversion with no files.
        // Any other status, or files appearing, ends the wait; no retry limit is kept. For
        // example, two conversion replies followed by a downloaded one take about 4 s.
        while (torrent != null && torrent.files.isNullOrEmpty() && torrent.status == "magnet_conversion") {
            delay(CONVERSION_POLL_MS)
            torrent = repository.getTorrentInfo(id)
        }
        // A null reply, whether at once or after polling, reports torrent_not_added.
        if (torrent == null) return messageLiveData.postValue(EventHolder(R.string.torrent_not_added))
        // Only the latest 100 downloads are checked for owned names. If they cannot be read, owned
        // is null and no file counts as owned.
        val owned = (component.downloadRepositoryProvider.get() as DownloadRepository).getDownloads(limit = 100)?.map { it.fileName }?.toSet()
        torrentLiveData.postValue(torrent to owned)
    }

    fun selectFiles(id: String, files: String) = call {
        // Only a result of 204 counts as added.
        messageLiveData.postValue(EventHolder(if (repository.selectFiles(id, files) == 204) R.string.torrent_added else R.string.torrent_not_added))
    }

    companion object {
        /**
         * The wait between polls, in milliseconds.
         */
        const val CONVERSION_POLL_MS = 2000L
    }
}
