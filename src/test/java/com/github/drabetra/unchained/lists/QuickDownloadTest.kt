package com.github.drabetra.unchained.lists

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.DownloadRepository
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.signIn
import com.github.drabetra.unchained.texts
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The lists tab, signed in: the "+" button's quick download of hoster links, a magnet and a .torrent file; the button bar. */
@RunWith(RobolectricTestRunner::class)
class QuickDownloadTest {
    /**
     * Created first in start() and closed last in stop(), so it spans the activity's whole life.
     */
    private lateinit var standIn: WebApiStandIn
    private lateinit var component: SingletonComponentImpl
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun start() {
        standIn = WebApiStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // This is the same singleton component the activity's application holds, so the
        // repositories queried below are the ones the screens use.
        component = (activity.get().application as UnchainedApplication).singletonComponent
        // signIn runs before navigate(R.id.navigation_lists), so the lists destination opens in
        // the signed-in state.
        signIn(component)
        activity.get().navController.navigate(R.id.navigation_lists)
    }

    @After
    fun stop() {
        activity.close()
        standIn.close()
    }

    /**
     * Returns null while the nav host has no primary navigation fragment. Callers that need a view
     * use screen(), which throws instead.
     */
    private fun fragment(): Fragment? {
        val host = activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /**
     * Throws if no fragment is primary or its view is not created yet, so call it only after at()
     * has matched.
     */
    private fun screen() = fragment()!!.requireView()

    /** Waits until the destination's screen is shown. */
    private fun at(destination: Int) = idleUntil {
        // The as? cast gives null for destinations not built by FragmentNavigator, so the check
        // stays false for them and the wait goes on.
        val current = activity.get().navController.currentDestination as? FragmentNavigator.Destination
        // The id, the fragment class and the resumed state must all match. The destination id can
        // change before its fragment exists, so matching the id alone could return the previous
        // screen.
        current?.id == destination && fragment()?.javaClass?.name == current.className && fragment()!!.isResumed
    }

    /** Types the link in the quick download's field and taps Download. */
    private fun download(link: String): TextInputLayout {
        // Sets the field's text directly rather than typing it key by key.
        screen().findViewById<TextView>(R.id.text_input).text = link
        screen().findViewById<View>(R.id.button_credentials_first).performClick()
        // The error is read when the caller asks for it. Errors that come back from the server
        // appear later, so callers wait first, as the toast wait below does.
        return screen().findViewById(R.id.text_layout_input)
    }

    private fun openQuickDownload() {
        at(R.id.list_tabs_dest)
        // Waited for on its own because the destination check in at() does not cover views outside
        // the fragment.
        idleUntil { activity.get().findViewById<View>(R.id.fab_home) != null }
        activity.get().findViewById<View>(R.id.fab_home).performClick()
        at(R.id.quick_download_dest)
    }

    /** On the file picker: select all, then send. */
    private fun pickAllFiles() {
        at(R.id.torrent_processing_dest)
        // Waits until the file list's adapter holds 3 items before touching the buttons.
        idleUntil { (screen().findViewById<RecyclerView>(R.id.button_group_list).adapter?.itemCount ?: 0) == 3 }
        // The buttons are tapped by position, so any change to the order of the row's children
        // breaks this helper.
        val buttons = screen().findViewById<ViewGroup>(R.id.button_row)
        (buttons.getChildAt(1) as Button).performClick()
        (buttons.getChildAt(3) as Button).performClick()
        // The toast marks the send as finished; only after it does the screen return to quick
        // download.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Torrent added to your downloads" }
        at(R.id.quick_download_dest)
    }

    /**
     * Finds the torrent by filename in the repository's list, fetches its info and maps each
     * file's selected flag. first{} throws if no torrent has that name, and each !! throws if the
     * repository returns null.
     */
    private fun selectedFiles(name: String) = runBlocking {
        val torrents = component.torrentsRepositoryProvider.get() as TorrentsRepository
        torrents.getTorrentInfo(torrents.getTorrentsList()!!.first { it.filename == name }.id)!!.files!!.map { it.selected }
    }

    @Test
    fun linksMagnetsAndTorrentFilesFromThePlusButton() {
        val downloads = component.downloadRepositoryProvider.get() as DownloadRepository
        openQuickDownload()
        // Whitespace-only input and a link with no scheme both get field errors. The count still
        // at 4 shows that neither added a download.
        assertEquals("Enter a link", download("  ").error)
        assertEquals("This is not a valid link", download("files.example.org/f").error)
        assertEquals(4, runBlocking { downloads.getDownloads()!!.size })

        val refused = download("https://files.example.org/f/gone")
        idleUntil { ShadowToast.getTextOfLatestToast() == AppUtils.getErrorMessageById(activity.get(), 24) }
        assertEquals("The service does not take this link", refused.error)

        // Each accepted hoster link goes back to the lists tab, so the quick download screen is
        // reopened between the two links.
        download("https://share.example.net/p12")
        at(R.id.list_tabs_dest)
        openQuickDownload()
        download("https://share.example.net/notes")
        at(R.id.list_tabs_dest)
        // The downloads tab lists the two new downloads first.
        idleUntil { screen().findViewById<RecyclerView>(R.id.plugin_list).adapter?.itemCount == 6 }
        assertEquals(listOf("release-notes.txt", "podcast-episode-12.mp3"), texts(screen()).filter { it.endsWith(".txt") || it.endsWith(".mp3") }.take(2))
        // Two links added, so 4 becomes 6, matching the 6 rows waited for above.
        assertEquals(6, runBlocking { downloads.getDownloads()!!.size })

        openQuickDownload()
        // A magnet goes to the file picker instead of straight to the tabs. pickAllFiles returns
        // to the quick download screen when it is done.
        download("magnet:?xt=urn:btih:c12fe1c06bba254a9dc9f519b335aa7c1367a88a&dn=Open.Documentary")
        pickAllFiles()
        // After select all, each file's selected flag is 1.
        assertEquals(listOf(1, 1), selectedFiles("Open.Documentary"))

        // The document picker gives a .torrent file of two files, one in a folder.
        val torrent = "d4:infod5:filesld6:lengthi1000e4:pathl3:own5:a.bineed6:lengthi2000e4:pathl5:b.txteee" +
            "4:name9:Own.Files12:piece lengthi16384e6:pieces0:ee"
        val uri = Uri.parse("content://com.example.documents/own.torrent")
        // Registered before the click so the content resolver can serve these bytes when the app
        // opens the uri it gets back.
        shadowOf(activity.get().contentResolver).registerInputStream(uri, ByteArrayInputStream(torrent.toByteArray()))
        screen().findViewById<View>(R.id.button_credentials_second).performClick()
        // Robolectric records the started ACTION_OPEN_DOCUMENT request instead of showing a
        // picker. receiveResult then returns the uri as if the user had picked it.
        val request = shadowOf(activity.get()).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        shadowOf(activity.get()).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        pickAllFiles()
        assertEquals(listOf(1, 1), selectedFiles("Own.Files"))
    }

    @Test
    fun theDownloadsBarShowsItsOneActionAndABulkDeleteClearsTheSelection() {
        at(R.id.list_tabs_dest)
        idleUntil { texts(screen()).contains("Open.Movie.2008.1080p.mkv") }
        val bar = screen().findViewById<ViewGroup>(R.id.button_row)
        // Only visible children are kept, so hidden actions in the bar are ignored. shown[0] is
        // the select-all checkbox with empty text, and shown[1] is Delete.
        val shown = (0 until bar.childCount).map { bar.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        val selectAll = shown[0] as android.widget.CheckBox
        assertEquals(listOf("", "Delete"), shown.map { (it as TextView).text.toString() })
        selectAll.performClick()
        // The checkbox's text becomes the selection count. It reaches 4, the number of downloads
        // the first test finds before adding any.
        idleUntil { selectAll.text.toString() == "4" }
        shown[1].performClick()
        // The delete is checked on the server side: the repository's list must come back empty.
        idleUntil { runBlocking { (component.downloadRepositoryProvider.get() as DownloadRepository).getDownloads()!!.isEmpty() } }
        // After the delete, the selection is cleared: the checkbox is unticked and its count text
        // is empty.
        idleUntil { !selectAll.isChecked && selectAll.text.isEmpty() }
    }
}
