/*
 * Opens MainActivity signed in against a WebApiStandIn, navigates to the lists tab, and checks the
 * downloads list and the delete flow from a download's details. collect walks the view tree for
 * every shown RecyclerView with a TorrentItemsAdapter, and the first one with laid-out children is
 * taken as the downloads list. After a confirmed delete, the remaining downloads are read through
 * DownloadRepository and the list must shrink to match.
 */
package com.github.drabetra.unchained.lists

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.DownloadRepository
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.signIn
import com.github.drabetra.unchained.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The lists tab and the download details through MainActivity against the web API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListsTabTest {
    private lateinit var standIn: WebApiStandIn
    private lateinit var component: SingletonComponentImpl
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun start() {
        standIn = WebApiStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        component = (activity.get().application as UnchainedApplication).singletonComponent
        signIn(component)
        // Navigates by destination id directly rather than through a click.
        activity.get().navController.navigate(R.id.navigation_lists)
    }

    @After
    fun stop() {
        activity.close()
        standIn.close()
    }

    /**
     * The lists come in view-tree order, and downloads() takes the first.
     */
    private fun lists() = mutableListOf<RecyclerView>().also { collect(activity.get().window.decorView, it) }

    private fun collect(view: View, into: MutableList<RecyclerView>) {
        if (view is RecyclerView && view.isShown && view.adapter is app.plugins.TorrentItemsAdapter) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    /**
     * Reads only the children currently laid out, not every adapter item.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    /**
     * Gives null until the list has at least one child, so idleUntil keeps retrying.
     */
    private fun downloads() = lists().firstOrNull()?.takeIf { it.childCount > 0 }

    /**
     * The adapter's item count, which also covers rows that are not laid out.
     */
    private fun count() = downloads()?.adapter?.itemCount

    @Test
    fun theDownloadsTabShowsTheDownloads() {
        // Four downloads are expected, and the first row's first text is the movie's file name.
        idleUntil { count() == 4 }
        assertEquals("Open.Movie.2008.1080p.mkv", rows(downloads()!!)[0][0])
    }

    @Test
    fun aDownloadOpensItsDetailsAndIsDeletedOnceConfirmed() {
        idleUntil { count() == 4 }
        // Tapping the second row opens its details, whose texts must include linux-distro.iso.
        downloads()!!.getChildAt(1).performClick()
        idleUntil { activity.get().navController.currentDestination?.id == R.id.download_details_dest }
        idleUntil { activity.get().findViewById<View>(R.id.download_details_menu) != null }
        val root = activity.get().findViewById<View>(R.id.download_details_menu)!!.rootView
        assertTrue(texts(root).contains("linux-distro.iso"))
        activity.get().findViewById<View>(R.id.download_details_menu)!!.performClick()
        val popup = shadowOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu())
        // Calls the popup's click listener directly with the delete item.
        popup.onMenuItemClickListener.onMenuItemClick(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.delete_download))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Once the delete is confirmed, navigation returns to the list tabs.
        idleUntil { activity.get().navController.currentDestination?.id == R.id.list_tabs_dest }
        val remaining = runBlocking { (component.downloadRepositoryProvider.get() as DownloadRepository).getDownloads()!! }
        // The deleted download's id is missing from the list the repository returns.
        assertEquals(listOf("D7KQ2M4XN8PLA", "F5GH7JK9LZXCV", "G8NB4VC2XQWRT"), remaining.map { it.id })
        // The adapter then drops to three items.
        idleUntil { count() == 3 }
    }
}
