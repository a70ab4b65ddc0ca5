/*
 * Opens MainActivity signed in, moves the lists screen to its second tab, and reads the torrents
 * list from the live view tree. rows() finds that list by walking the window's views. tap() opens
 * a row by its first text and returns the details screen's data binding. One test reads a
 * torrent's details. The other starts ForegroundTorrentService from the intent the app queued,
 * then drives its refresh by advancing the main looper's clock.
 */
package com.github.drabetra.unchained.lists

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.plugins.TorrentItemsAdapter
import app.ui.binding.TorrentDetailsBinding
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.data.service.ForegroundTorrentService
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.signIn
import com.github.drabetra.unchained.texts
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The torrents tab through MainActivity against the web API stand-in, signed in. */
@RunWith(RobolectricTestRunner::class)
class TorrentsTabTest {
    private lateinit var standIn: WebApiStandIn
    private lateinit var activity: ActivityController<MainActivity>
    /**
     * Getters, so each use reads the current application and component rather than values captured
     * before setup.
     */
    private val app get() = RuntimeEnvironment.getApplication() as UnchainedApplication
    private val torrents get() = app.singletonComponent.torrentsRepositoryProvider.get() as TorrentsRepository

    @Before
    fun openTheTorrentsTab() {
        standIn = WebApiStandIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        signIn(app.singletonComponent)
        activity.get().navController.navigate(R.id.navigation_lists)
        idleUntil { activity.get().findViewById<TabLayout>(R.id.home_tabs) != null }
        // Selects the tab at index 1; the wait above covers the tab layout not being attached yet
        // after navigation.
        activity.get().findViewById<TabLayout>(R.id.home_tabs).getTabAt(1)!!.select()
    }

    @After
    fun stop() {
        activity.close()
        standIn.close()
    }

    /**
     * Depth-first search that tries the root first, then the children in order, and returns the
     * first view that passes test.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    /** The torrents list's rows, with their texts. */
    private fun rows(): List<Pair<View, List<String>>> {
        // Matches a shown RecyclerView whose TorrentItemsAdapter has layoutVariant 1. Until such a
        // list exists it returns an empty list instead of failing, so checks like rows().size == 3
        // can keep polling.
        val list = find(activity.get().window.decorView) {
            it is RecyclerView && it.isShown && (it.adapter as? TorrentItemsAdapter)?.layoutVariant == 1
        } as RecyclerView? ?: return emptyList()
        // Reads only child views, meaning the rows laid out at that moment, not every adapter
        // item.
        return (0 until list.childCount).map { list.getChildAt(it).let { row -> row to texts(row) } }
    }

    private fun tap(name: String): TorrentDetailsBinding {
        // first{} throws if no row has that name, and first() on the texts throws for a row that
        // has no text.
        rows().first { it.second.first() == name }.first.performClick()
        idleUntil { activity.get().navController.currentDestination?.id == R.id.torrent_details_dest }
        // Finds the details view through the binding stored under the dataBinding tag, whatever
        // the root layout is.
        val details = { find(activity.get().window.decorView) { it.getTag(R.id.dataBinding) is TorrentDetailsBinding } }
        idleUntil { details() != null }
        return details()!!.getTag(R.id.dataBinding) as TorrentDetailsBinding
    }

    @Test
    fun aDownloadingTorrentOpensItsDetailsWithItsFiles() {
        idleUntil { rows().size == 3 }
        val details = tap("Community.Album.FLAC")
        // Waits for both file rows before reading them; the second text of each row is the file's
        // path.
        idleUntil { details.filesList.childCount == 2 }
        assertEquals("Downloading", details.statusLabel.text.toString())
        assertEquals("42.5%", details.percentLabel.text.toString())
        assertEquals(listOf("Community.Album.FLAC/01.flac", "Community.Album.FLAC/02.flac"),
            (0 until 2).map { texts(details.filesList.getChildAt(it))[1] })
    }

    @Test
    fun aTorrentInProgressStartsTheServiceWhoseRefreshesTheTabShows() {
        idleUntil { rows().size == 3 }
        // Once the list has loaded, the application holds a queued service start. The test takes
        // that intent rather than building its own.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ForegroundTorrentService::class.java.name, intent.component!!.className)
        // Built by Robolectric from that same intent and given one start command. After that,
        // exactly one notification must be posted.
        val service = Robolectric.buildService(ForegroundTorrentService::class.java, intent).create().startCommand(0, 1)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Refreshing your torrents", notification.extras.getString(Notification.EXTRA_TITLE))

        // A magnet added on the server shows after the service's next refresh, converting.
        runBlocking { torrents.addMagnet("magnet:?xt=urn:btih:${"5e".repeat(20)}&dn=Own.Upload") }
        // Advancing the main looper by the service's refreshInterval lets its next refresh run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.get().refreshInterval))
        idleUntil { rows().firstOrNull()?.second?.firstOrNull() == "Own.Upload" }
        val details = tap("Own.Upload")
        idleUntil { details.statusLabel.text.toString() == "Converting magnet" }
        // Destroyed here because stop() does not touch the service controller.
        service.destroy()
    }
}
