/*
 * Drives MainActivity under Robolectric to the lists tab, signed in against a WebApiStandIn, and
 * opens downloads' detail screens by tapping their rows. Setup unrestricts one more link, so the
 * list holds five downloads, and commits "vlc" as default_media_player so the play action targets
 * that package. The helpers walk the view tree for the shown RecyclerView with a
 * TorrentItemsAdapter, wait with idleUntil until rows or screens are ready, and read the rows'
 * texts. The tests check which actions each kind of download offers, what those actions copy or
 * start, and that a confirmed delete removes the row.
 */
package com.github.drabetra.unchained.downloaddetails

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DownloadDetailsItemBinding
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.UnrestrictRepository
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.signIn
import com.github.drabetra.unchained.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController

/** A download's details from the lists tab of MainActivity, signed in to the web API stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadDetailsTest {
    private lateinit var standIn: WebApiStandIn
    private lateinit var activity: ActivityController<MainActivity>
    /**
     * The id of the download added in setup, used to build its expected stream URL.
     */
    private lateinit var streamableId: String

    @Before
    fun start() {
        standIn = WebApiStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val component = (activity.get().application as UnchainedApplication).singletonComponent
        signIn(component)
        runBlocking {
            // a video with no alternative, whose streams can be loaded
            streamableId = (component.unrestrictRepositoryProvider.get() as UnrestrictRepository)
                .getUnrestrictedLink("https://files.example.org/f/collection-1")!!.id
        }
        (component.preferencesProvider.get() as SharedPreferences).edit().putString("default_media_player", "vlc").commit()
        // Clicking navigation_lists opens the tab that holds the downloads list.
        activity.get().findViewById<View>(R.id.navigation_lists).performClick()
    }

    @After
    fun stop() {
        activity.close()
        standIn.close()
    }

    /**
     * Searches depth-first from the decor view and returns the first match, or null while none is
     * shown yet.
     */
    private fun downloads(view: View = activity.get().window.decorView): RecyclerView? =
        if (view is RecyclerView && view.isShown && view.adapter is app.plugins.TorrentItemsAdapter) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { downloads(group.getChildAt(it)) } }

    /** The list's row at this position, scrolled into view. */
    private fun row(position: Int): View {
        // Set inside the idleUntil lambda, and it stays null until the list exists and has laid
        // out that row.
        var row: View? = null
        idleUntil {
            // Scrolling first lets the holder of an off-screen position get bound, since
            // findViewHolderForAdapterPosition gives null for rows not laid out.
            downloads()?.let { it.scrollToPosition(position); row = it.findViewHolderForAdapterPosition(position)?.itemView }
            row != null
        }
        return row!!
    }

    private fun rows(count: Int = 5): List<List<String>> {
        // Waits for exactly count items, so a call right after a delete waits for the list to
        // shrink.
        idleUntil { downloads()?.adapter?.itemCount == count }
        return (0 until count).map { texts(row(it)) }
    }

    /** Taps the download's row in the list and gives its details screen's binding. */
    private fun open(name: String): DownloadDetailsItemBinding {
        // rows() first waits for five items, then the name is looked up among their texts.
        row(rows().indexOfFirst { name in it }).performClick()
        val host = activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits until navigation has made a DownloadDetailsFragment primary and its binding holds
        // this download, because the previous screen may still be showing.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? DownloadDetailsFragment)?.binding?.item?.fileName == name }
        return (host.childFragmentManager.primaryNavigationFragment as DownloadDetailsFragment).binding!!
    }

    private fun back() = activity.get().onBackPressedDispatcher.onBackPressed()

    /** Share, open, copy, download, play, send and load the streams: which rows show. */
    private fun actions(b: DownloadDetailsItemBinding) =
        listOf(b.mboundView7, b.mboundView9, b.mboundView11, b.mboundView13, b.mboundView15, b.mboundView17, b.mboundView18)
            .map { it.visibility == View.VISIBLE }

    /**
     * Reads the text of the first clip item, and the !! fails if nothing was copied.
     */
    private fun clip() = activity.get().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /**
     * single() requires exactly one view in the row to show this text.
     */
    private fun tap(row: View, text: String) =
        arrayListOf<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

    @Test
    fun detailsShowTheActionsOfTheirKindAndLoadTheStreamsIntoTheLinks() {
        // Each of the five rows shows the status "Ready".
        assertTrue(rows().all { "Ready" in it })

        var details = open("Open.Movie.2008.1080p.mkv")
        // The movie shows all seven action rows.
        assertEquals(List(7) { true }, actions(details))
        // its alternative is in the links list, so no streams are asked for
        assertFalse(details.fabDownloadDetailsLoadStreams.isEnabled)
        val alternative = details.rvDownloadDetailsLinks.getChildAt(0)
        // The first link row is the 720p alternative, with its description.
        assertEquals(listOf("Open.Movie.2008.720p.mp4", "720p"), texts(alternative).take(2))
        tap(alternative, "Copy")
        assertEquals("https://dl.example.org/d/D7KQ2M4XN8PLB/Open.Movie.2008.720p.mp4", clip())
        // With "vlc" as the default player, play starts an activity for org.videolan.vlc with the
        // download URL as its data.
        details.fabDownloadDetailsPlay.performClick()
        val played = shadowOf(activity.get()).nextStartedActivity
        assertEquals(listOf("org.videolan.vlc", details.item!!.downloadUrl), listOf(played.`package`, played.dataString))
        // Going back returns to the list before the next open.
        back()

        details = open("release-notes.txt")
        // A text file shows only the first four actions, so play, send and load streams stay
        // hidden.
        assertEquals(List(4) { true } + List(3) { false }, actions(details))
        assertEquals(View.GONE, details.rvDownloadDetailsLinks.visibility)
        details.fabDownloadDetailsCopy.performClick()
        assertEquals(details.item!!.downloadUrl, clip())
        details.fabDownloadDetailsOpen.performClick()
        val opened = shadowOf(activity.get()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, details.item!!.downloadUrl), listOf(opened.action, opened.dataString))
        details.fabDownloadDetailsDownload.performClick()
        val downloads = shadowOf(activity.get().getSystemService(DownloadManager::class.java))
        // The download action enqueues a DownloadManager request titled with the file name.
        assertEquals("release-notes.txt", shadowOf(downloads.getRequest(0)).title)
        back()

        details = open("part1.mkv")
        // With no alternatives, the links list stays hidden until streams are loaded.
        assertEquals(View.GONE, details.rvDownloadDetailsLinks.visibility)
        details.fabDownloadDetailsLoadStreams.performClick()
        // Loading fills the links list with four stream rows, and the button is then disabled.
        idleUntil { details.rvDownloadDetailsLinks.isShown && details.rvDownloadDetailsLinks.childCount == 4 }
        assertFalse(details.fabDownloadDetailsLoadStreams.isEnabled)
        val dash = details.rvDownloadDetailsLinks.getChildAt(1)
        // The second stream row is the dash one, and copying it gives the URL built from the id
        // stored in setup.
        assertEquals(listOf("part1.mkv", "dash"), texts(dash).take(2))
        tap(dash, "Copy")
        assertEquals(standIn.url + "s/$streamableId/full.mpd", clip())
    }

    @Test
    fun aConfirmedDeleteFromTheMenuRemovesTheDownload() {
        open("release-notes.txt")
        // Opens the details menu, then the latest popup's delete item, then confirms in the
        // dialog.
        activity.get().findViewById<View>(R.id.download_details_menu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.delete_download, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for the success toast, which shows the delete call has finished.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.get().getString(R.string.confirm_removal_success) }
        // rows(4) waits for the list to drop by one, and then the file's name must be gone.
        assertTrue(rows(4).none { "release-notes.txt" in it })
    }
}
