package com.github.drabetra.unchained.search.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.DownloadRepository
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.plugins.model.ScrapedItem
import com.github.drabetra.unchained.signIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import directions.ScrapedItemAction
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import repository.RepositoryViewModel

/** Searches that end, results' links added to the web API, plugins installed from a file: signed in, from MainActivity's search tab. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    private lateinit var api: WebApiStandIn
    private lateinit var site: WebApiStandIn
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter over the application, so start() can use it before the activity exists.
     */
    private val component: SingletonComponentImpl
        get() = (RuntimeEnvironment.getApplication() as UnchainedApplication).singletonComponent

    @Before
    fun start() {
        api = WebApiStandIn()
        site = WebApiStandIn("stubs/pluginsite/server.py")
        // Called before buildActivity, so the activity starts in the signed-in state.
        signIn(component)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Setting the selected item switches the nav host to the search tab; the wait is on the
        // fragment's type.
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_search
        idleUntil { screen() is SearchFragment }
    }

    @After
    fun stop() {
        controller.close()
        site.close()
        api.close()
    }

    private fun screen(): Fragment? =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * runBlocking holds the test until installRepository returns, so the search that follows sees
     * the installed repository.
     */
    private fun installRepository() = runBlocking {
        ViewModelProvider(controller.get())[RepositoryViewModel::class.java].installRepository(site.url + "repository.json")
    }

    /** Searches as the user does, and gives what the status line says once the search has ended. */
    private fun search(query: String): String {
        val fragment = screen() as SearchFragment
        fragment.requireView().findViewById<EditText>(R.id.search_input).setText(query)
        fragment.requireView().findViewById<View>(R.id.search_button).performClick()
        // The click must have set searchJob; !! throws if it is still null when the check runs.
        idleUntil { fragment.viewModel.searchJob!!.isCompleted }
        return fragment.requireView().findViewById<TextView>(R.id.search_status).text.toString()
    }

    /** Waits for a toast after the count already shown, and gives its text. */
    private fun nextToast(shown: Int): String {
        // Comparing with a count taken before the action keeps an older toast with the same text
        // from ending the wait.
        idleUntil { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    @Test
    fun matchingSearchesAndOneThatFindsNothingEndWithTheirCount() {
        installRepository()
        // The status line says "result" for one and "results" otherwise, zero included.
        assertEquals("2 results", search("ubuntu"))
        assertEquals("1 result", search("sintel"))
        assertEquals("0 results", search("zzqx nothing here"))
    }

    @Test
    fun downloadMagnetOnTwoResultsReportsThemAddedAndTheWebApiHoldsThem() {
        installRepository()
        search("ubuntu")
        // For each of the first two results: open it, run the third popup item, wait for its
        // toast, go back, and keep the magnet from the item's argument.
        val magnets = (0..1).map { index ->
            val results = screen()!!.requireView().findViewById<RecyclerView>(R.id.search_results)
            // Scrolling first makes sure a view holder exists at that position before it is
            // clicked.
            results.scrollToPosition(index)
            idleUntil { results.findViewHolderForAdapterPosition(index) != null }
            results.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            idleUntil { screen() is SearchItemFragment }
            val item = screen() as SearchItemFragment
            item.requireView().findViewById<View>(R.id.scraped_action).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            assertEquals("Download magnet", popup.menu.getItem(2).title.toString())
            val shown = ShadowToast.shownToastCount()
            // The listener is called directly with the item, as a tap on that item would.
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(2))
            assertEquals("Torrent added to your downloads", nextToast(shown))
            // Popping back returns to the results, which the next pass of the loop needs.
            item.findNavController().popBackStack()
            idleUntil { screen() is SearchFragment }
            // single() fails unless the result has exactly one magnet.
            item.requireArguments().getParcelable<ScrapedItem>("item")!!.magnets!!.single()
        }
        val held = runBlocking { (component.torrentsRepositoryProvider.get() as TorrentsRepository).getTorrentsList() }!!
        // Each magnet must contain "btih:" followed by the hash of some held torrent; the magnet
        // itself is the failure message.
        magnets.forEach { magnet -> assertTrue(magnet, held.any { magnet.contains("btih:" + it.hash) }) }
    }

    @Test
    fun aHostingLinkOfAResultReportsTheDownloadItAdded() {
        val search = screen() as SearchFragment
        // Navigates straight to the item screen with a hand-built ScrapedItem, so this test
        // installs no repository.
        search.findNavController().navigate(ScrapedItemAction(ScrapedItem("Open Movie", hosting = listOf("https://files.example.org/f/open-movie"))))
        idleUntil { screen() is SearchItemFragment }
        val rows = screen()!!.requireView().findViewById<RecyclerView>(R.id.scraped_links)
        idleUntil { rows.childCount == 1 }
        val shown = ShadowToast.shownToastCount()
        rows.getChildAt(0).performClick()
        // The toast names the file the web API resolved for the link.
        assertEquals("Open.Movie.2008.1080p.mkv added to your downloads", nextToast(shown))
        // The new download is expected first in this page of up to 100.
        val downloads = runBlocking { (component.downloadRepositoryProvider.get() as DownloadRepository).getDownloads(limit = 100) }!!
        assertEquals("Open.Movie.2008.1080p.mkv", downloads.first().fileName)
    }

    @Test
    fun aPickedPluginFileIsInstalledAndListedAndAnIncompatibleOneIsRefused() {
        screen()!!.requireView().findViewById<View>(R.id.plugins_button).performClick()
        idleUntil { screen() is PluginSearchFragment }
        val view = screen()!!.requireView()
        val activity = shadowOf(controller.get())
        // Copies the site's plugin file for the given version into the cache dir. It then answers
        // the click's ACTION_OPEN_DOCUMENT request with that file's uri.
        fun pick(version: String) {
            val file = File(controller.get().cacheDir, "picked-$version.json")
            file.writeText(URL(site.url + "plugins/standin_torrents-$version.json").readText())
            view.findViewById<View>(R.id.install_plugin_button).performClick()
            val request = activity.nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
            activity.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        val text = view.findViewById<TextView>(R.id.plugins_text)
        // Waits for the screen's first text so the checks below read the state after each pick,
        // not an empty view.
        idleUntil { text.text.isNotEmpty() }
        val shown = ShadowToast.shownToastCount()
        pick("1.1")
        // Version 1.1 is refused with a toast and nothing is listed. Version 1.0 then installs and
        // appears at the start of the text.
        assertEquals("This plugin needs a newer version of the app: not installed", nextToast(shown))
        assertEquals("No plugin installed", text.text.toString())
        pick("1.0")
        idleUntil { text.text.startsWith("standin_torrents 1.0") }
    }
}
