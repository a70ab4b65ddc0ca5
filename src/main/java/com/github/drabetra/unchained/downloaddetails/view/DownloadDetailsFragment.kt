package com.github.drabetra.unchained.downloaddetails.view

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.fragments.BaseHiltFragment
import app.fragments.DelegatingObserver
import app.fragments.DownloadDetailsCallback
import app.fragments.DownloadDetailsFragmentArgs
import app.fragments.DownloadDetailsProvider
import app.fragments.FragmentResultHandler
import app.fragments.ViewClickListener
import app.ui.binding.AlternativeItemBinding
import app.ui.binding.DownloadDetailsItemBinding
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.Alternative
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.model.Stream
import com.github.drabetra.unchained.remotedevice.view.RemoteItemsAdapter
import com.github.drabetra.unchained.utilities.download.DownloadWorker
import remote.Converted
import remote.DownloadDetailsViewModel
import remote.EntriesEvent
import remote.RemoteController
import utilities.postUpdate
import viewmodel.SearchViewModel

/**
 * The details of one download (nav argument "details") and what can be done with its link; its
 * menu deletes it (after a confirmation) or plays one of its stream's formats.
 */
class DownloadDetailsFragment : BaseHiltFragment() {

    var binding: DownloadDetailsItemBinding? = null

    val viewModel: DownloadDetailsViewModel by viewModels()

    /** Loads the download's stream (fetchStream) into its streamHandler. */
    val remoteController: RemoteController by viewModels()

    /** The links list's rows: the alternatives, then the stream's formats, as item_alternative bindings acting through this screen. */
    private val linksAdapter = RemoteItemsAdapter<Alternative>(this, R.layout.item_alternative, ::AlternativeItemBinding)

    @Suppress("UNCHECKED_CAST")
    val activityViewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class, DownloadDetailsProvider(this, 0) as () -> ViewModelStore,
        DownloadDetailsProvider(this, 2) as () -> ViewModelProvider.Factory, DownloadDetailsProvider(this, 1) as () -> CreationExtras
    )

    @Suppress("UNCHECKED_CAST")
    val args: DownloadDetailsFragmentArgs by NavArgsLazy(DownloadDetailsFragmentArgs::class, DownloadDetailsProvider(this, 3) as () -> Bundle)

    /** The stream's formats by name, to play from the menu. */
    @JvmField
    val entries = LinkedHashMap<String, String>()

    /** Downloads files into the folder from the settings, or with the system DownloadManager. */
    val downloader: Downloader
        get() = Downloader(requireContext())

    val preferenceStore: PreferenceStore
        get() = PreferenceStore(
            (requireActivity().application as UnchainedApplication).singletonComponent.preferencesProvider.get() as SharedPreferences
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DownloadDetailsItemBinding(inflater.inflate(R.layout.fragment_download_details, container, false))
        @Suppress("DEPRECATION")
        val item = arguments?.getParcelable<DownloadItem>("details")
        binding.setItem(item)
        binding.setFragment(this)
        // Each action row acts on the download's link; the binding itself adds item.streamable == 1
        // to the play, send and load-the-streams rows.
        val linked = !item?.downloadUrl.isNullOrBlank()
        binding.setWatched(linked)
        binding.setFavorite(linked)
        binding.setDownloadable(linked)
        binding.setStreamable(linked)
        binding.setCached(linked)
        binding.setCompleted(linked)
        binding.setSeedable(linked)
        binding.rvDownloadDetailsLinks.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvDownloadDetailsLinks.adapter = linksAdapter
        linksAdapter.items = item?.alternatives.orEmpty()
        this.binding = binding
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.deletedDownload.observe(viewLifecycleOwner, DelegatingObserver(0, DownloadDetailsCallback(this, 0)))
        viewModel.linkState.observe(viewLifecycleOwner, DelegatingObserver(1, DownloadDetailsCallback(this, 1)))
        viewModel.entries.observe(viewLifecycleOwner, DelegatingObserver(2, DownloadDetailsCallback(this, 2)))
        remoteController.streamHandler.observe(viewLifecycleOwner) { showStream(it) }
        AppUtils.setFragmentResultListener(this, FragmentResultHandler(0, this) as (String, Bundle) -> Unit)
        view.findViewById<View>(R.id.download_details_menu)?.setOnClickListener(ViewClickListener(0, this))
    }

    /** The menu: delete (once confirmed), and play each format of the stream. */
    fun showPopupMenu(view: View, unused: Any?) {
        val popup = PopupMenu(requireContext(), view)
        popup.menu.add(0, R.id.delete_download, 0, R.string.delete)
        entries.keys.forEachIndexed { index, name -> popup.menu.add(1, index, index + 1, name) }
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.delete_download && item.groupId == 0) {
                AlertDialog.Builder(requireContext()).setMessage(R.string.confirm_removal)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        parentFragmentManager.setFragmentResult("deleteActionKey", bundleOf("deleteConfirmation" to true))
                    }.setNegativeButton(android.R.string.cancel, null).show()
            } else {
                launchIntent(createPlayerIntent(this, "", entries.values.elementAt(item.itemId)).setPackage(null))
            }
            true
        }
        popup.show()
    }

    /** The stream that fetchStream loaded: its formats join the links list and the menu. */
    private fun showStream(stream: Stream?) {
        val binding = binding ?: return
        binding.setStream(stream)
        val item = binding.item ?: return
        if (stream == null) return
        viewModel.linkState.postUpdate(Converted(stream))
        val formats = mapOf("apple" to stream.apple.full, "dash" to stream.dash.full,
            "liveMP4" to stream.liveMP4.full, "h264WebM" to stream.h264WebM.full)
        viewModel.entries.postUpdate(EntriesEvent(formats))
        linksAdapter.items = item.alternatives.orEmpty() + formats.map { (name, url) -> Alternative(item.id, url, item.fileName, name) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Opens the link with an app the user picks. */
    fun openLink(view: View, url: String) {
        launchIntent(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), view.contentDescription))
    }

    /** Downloads the file behind the link, named after its last path segment. */
    fun startDownload(url: String) {
        downloader.download(url, Uri.parse(url).lastPathSegment ?: url)
    }

    /** Hands the link on to another app as text. */
    fun handleLink(url: String) {
        launchIntent(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))
    }

    /** Starts the intent; a toast tells when no app takes it. */
    fun launchIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context?.let { AppUtils.showToast(it, R.string.link_no_app, 0) }
        }
    }

    class Downloader(private val context: Context) {
        /** Into the download folder picked in the settings with DownloadWorker, else with the system DownloadManager. */
        fun download(url: String, fileName: String) {
            val preferences = (context.applicationContext as UnchainedApplication).singletonComponent.preferencesProvider.get() as SharedPreferences
            val folder = preferences.getString("download_folder_key", null)
            if (folder == null) {
                AppUtils.enqueueDownload(context.getSystemService(DownloadManager::class.java)!!, Uri.parse(url), fileName, null, fileName)
            } else {
                WorkManager.getInstance(context).enqueue(
                    OneTimeWorkRequest.Builder(DownloadWorker::class.java).setInputData(DownloadWorker.inputOf(url, fileName, folder)).build()
                )
            }
        }
    }

    class PreferenceStore(@JvmField val sharedPreferences: SharedPreferences)

    companion object {
        /** Plays url in the media player app with this package. */
        @JvmStatic
        fun createPlayerIntent(fragment: DownloadDetailsFragment, packageName: String, url: String): Intent =
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").setPackage(packageName)
    }
}
