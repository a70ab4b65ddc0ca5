/*
 * Runs the torrent processing and details screens, and ForegroundTorrentService, under Robolectric
 * against a WebApiStandIn opened before each test and closed after it, with an account signed in
 * through signIn. withScreen builds MainActivity and makes the wanted destination the first screen
 * of the lists tab. It passes the given pairs as that screen's arguments and hands the primary
 * navigation fragment to the test. Checks wait with idleUntil on the adapter, the data binding,
 * toasts or the repository. The resulting torrents are read back from TorrentsRepository.
 */
package com.github.drabetra.unchained.torrentdetails

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import app.ui.binding.TorrentDetailsBinding
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.data.service.ForegroundTorrentService
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.signIn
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The torrent screens and the refresh service against the web API stand-in, signed in. */
@RunWith(RobolectricTestRunner::class)
class TorrentScreensTest {

    private lateinit var standIn: WebApiStandIn
    /**
     * A getter, not a stored value, so every read goes to the application's current
     * singletonComponent.
     */
    private val component: SingletonComponentImpl
        get() = (RuntimeEnvironment.getApplication() as UnchainedApplication).singletonComponent
    /**
     * Also a getter, so each use asks the provider again; the cast gives access to
     * TorrentsRepository's own methods.
     */
    private val torrents get() = component.torrentsRepositoryProvider.get() as TorrentsRepository

    @Before
    fun signIn() {
        standIn = WebApiStandIn()
        signIn(component)
    }

    @After
    fun stop() = standIn.close()

    private fun withScreen(destination: Int, vararg args: Pair<String, Any?>, block: (Fragment) -> Unit) =
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // The screen opens as the lists tab's first one, as a tap in that tab opens it.
            val graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
            (graph.findNode(R.id.navigation_lists) as NavGraph).setStartDestination(destination)
            // The root graph must start at the lists tab too, or the changed nested start
            // destination would not be the first screen shown.
            graph.setStartDestination(R.id.navigation_lists)
            // The bundle built from args becomes the start destination's arguments, for example
            // link for processing or item for details.
            host.navController.setGraph(graph, bundleOf(*args))
            // Idles so the navigation commits and the fragment's view exists before block runs.
            shadowOf(Looper.getMainLooper()).idle()
            // The primary navigation fragment is the current destination's fragment; !! fails if
            // navigation has not settled.
            block(host.childFragmentManager.primaryNavigationFragment!!)
        }

    @Test
    fun anAddedMagnetShowsItsFileTreeAndSendsTheSelectedFiles() {
        val hash = "c12fe1c06bba254a9dc9f519b335aa7c1367a88a"
        // Opens the processing screen with a magnet holding hash, which is later used to find the
        // added torrent.
        withScreen(R.id.torrent_processing_dest, "link" to "magnet:?xt=urn:btih:$hash") { screen ->
            val list = screen.requireView().findViewById<RecyclerView>(R.id.button_group_list)
            @Suppress("UNCHECKED_CAST")
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Waits for three rows: the folder and its two files.
            idleUntil(Duration.ZERO) { adapter.itemCount == 3 }
            // Binds a fresh holder for a position instead of reading laid-out children, so every
            // row can be checked whether or not it is on screen.
            fun row(position: Int) = adapter.createViewHolder(list, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
            // texts gathers label texts depth-first, so first() is the row's name.
            assertEquals("Open.Documentary", texts(row(0)).first())
            assertEquals(listOf("documentary.mkv", "subtitles.srt"), listOf(texts(row(1)).first(), texts(row(2)).first()))

            // The popup copies the magnet the screen was opened with.
            screen.requireView().findViewById<View>(R.id.torrent_actions_button).performClick()
            // Runs the copy item of the popup menu that the click opened.
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.copy_original_magnet, 0)
            val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals("magnet:?xt=urn:btih:$hash", clipboard.primaryClip!!.getItemAt(0).text)

            // Select all, then untick the subtitles, and send.
            val buttons = (screen.requireView().findViewById<View>(R.id.button_row) as android.view.ViewGroup)
            (buttons.getChildAt(1) as Button).performClick()
            // After select all, row 2 is ticked, so clicking its check box unticks subtitles.srt.
            firstCheckBox(row(2))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (buttons.getChildAt(3) as Button).performClick()
            idleUntil(Duration.ZERO) { ShadowToast.getTextOfLatestToast() == "Torrent added to your downloads" }
        }
        // Finds the added torrent by hash in the list, then reloads it by id to get its files.
        val added = runBlocking { torrents.getTorrentInfo(torrents.getTorrentsList()!!.first { it.hash == hash }.id)!! }
        assertEquals("downloaded", added.status)
        // selected per file in the order returned: 1 for the kept file and 0 for the unticked one.
        assertEquals(listOf(1, 0), added.files!!.map { it.selected })
    }

    @Test
    fun detailsShowTheTorrentsStatusAndAConfirmedDeleteRemovesIt() {
        // The screen gets a copy marked queued, so a label reading Downloading shows that it
        // fetched the current status instead of showing the passed item.
        val stale = runBlocking { torrents.getTorrentsList()!!.first { it.status == "downloading" } }.copy(status = "queued")
        withScreen(R.id.torrent_details_dest, "item" to stale) { screen ->
            val binding = screen.requireView().getTag(R.id.dataBinding) as TorrentDetailsBinding
            idleUntil(Duration.ZERO) { binding.statusLabel.text == "Downloading" }
            screen.requireView().findViewById<View>(R.id.torrent_delete).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idleUntil(Duration.ZERO) { runBlocking { torrents.getTorrentsList()!!.none { it.id == stale.id } } }
        }
    }

    @Test
    fun theServiceRefreshesTheTorrentListEveryInterval() {
        // startCommand(0, 1) passes no flags and start id 1.
        val service = Robolectric.buildService(ForegroundTorrentService::class.java).create().startCommand(0, 1).get()
        // The first fetch lists three torrents.
        idleUntil(Duration.ZERO) { service.torrentsLiveData.value?.size == 3 }
        runBlocking { torrents.addMagnet("magnet:?xt=urn:btih:c12fe1c06bba254a9dc9f519b335aa7c1367a88a") }
        // Advances the paused clock by exactly one refreshInterval so that the scheduled refresh
        // runs and sees the fourth torrent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.refreshInterval))
        idleUntil(Duration.ZERO) { service.torrentsLiveData.value?.size == 4 }
        // Destroyed by hand, since the service was built directly and nothing else ends it.
        service.onDestroy()
    }

    /**
     * Collects TextView texts depth-first; CheckBox is matched first because it is itself a
     * TextView and would otherwise add its own text.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is CheckBox -> emptyList()
        is TextView -> listOf(view.text)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first CheckBox; null when the tree holds none.
     */
    private fun firstCheckBox(view: View): CheckBox? = when (view) {
        is CheckBox -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstCheckBox(view.getChildAt(it)) }
        else -> null
    }
}
