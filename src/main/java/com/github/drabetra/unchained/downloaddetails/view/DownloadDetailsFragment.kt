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
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ui.binding.DownloadDetailsItemBinding
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.utilities.download.DownloadWorker

/** The details of one download (nav argument "details") and what can be done with its link. */
class DownloadDetailsFragment : I1.r_2() {

    var binding: DownloadDetailsItemBinding? = null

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
        binding.setItem(arguments?.getParcelable<DownloadItem>("details"))
        binding.setFragment(this)
        this.binding = binding
        return binding.root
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
