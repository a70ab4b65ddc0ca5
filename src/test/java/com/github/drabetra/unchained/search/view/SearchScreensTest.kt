package com.github.drabetra.unchained.search.view

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.repository.view.RepositoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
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
import org.robolectric.shadows.ShadowPopupMenu
import repository.RepositoryViewModel

/** The search tab's screens through MainActivity, against the plugin site stand-in (stubs/pluginsite). */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    private lateinit var site: WebApiStandIn
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var link: String

    @Before
    fun start() {
        site = WebApiStandIn("stubs/pluginsite/server.py")
        link = site.url + "repository.json"
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_search
        idleUntil { screen() is SearchFragment }
    }

    @After
    fun stop() {
        controller.close()
        site.close()
    }

    private fun screen(): Fragment? =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Texts of every TextView in child order, including subclasses such as EditText and Button.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first view of the given type, trying the root first and then children
     * depth-first, or null if there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view) else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    @Test
    fun aSearchShowsTheSitesResultsAndAResultOpensWithItsMagnet() {
        val activity = controller.get()
        runBlocking { ViewModelProvider(activity)[RepositoryViewModel::class.java].installRepository(link) }
        val search = screen()!!.requireView()
        search.findViewById<EditText>(R.id.search_input).setText("ubuntu")
        search.findViewById<View>(R.id.search_button).performClick()
        val results = search.findViewById<RecyclerView>(R.id.search_results)
        // Waits for two adapter items and at least one laid-out row, because getChildAt(0) is read
        // next.
        idleUntil { results.adapter?.itemCount == 2 && results.childCount > 0 }
        assertEquals("2 results", search.findViewById<TextView>(R.id.search_status).text.toString())
        assertTrue(texts(results.getChildAt(0)).contains("Ubuntu 24.04 Desktop amd64"))

        results.getChildAt(0).performClick()
        idleUntil { screen() is SearchItemFragment }
        val details = screen()!!.requireView()
        assertTrue(texts(details).contains("Ubuntu 24.04 Desktop amd64"))
        // Clicks the first Button in the details view, which opens the popup read next.
        find(details, android.widget.Button::class.java)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Copy magnet", "Share magnet", "Download magnet", "Copy torrent", "Share torrent", "Download torrent"),
            (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })
        // Item 0 is Copy magnet; the copied text is then read back through ClipboardManager.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        val clip = (activity.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()
        // The clip text is also the failure message.
        assertTrue(clip, clip.startsWith("magnet:?xt=urn:btih:") && clip.contains("Ubuntu"))
    }

    @Test
    fun addingTheRepositoryFromItsDialogListsItsPlugins() {
        screen()!!.requireView().findViewById<View>(R.id.repositories_button).performClick()
        idleUntil { screen() is RepositoryFragment }
        val fragment = screen() as RepositoryFragment
        fragment.requireView().findViewById<View>(R.id.add_repository_button).performClick()
        // The dialog fragment is looked up by tag in the parent fragment manager and waited for
        // until resumed, before its window and buttons are used.
        idleUntil { fragment.parentFragmentManager.findFragmentByTag("addRepositoryDialogFragment")?.isResumed == true }
        val dialog = (fragment.parentFragmentManager.findFragmentByTag("addRepositoryDialogFragment") as DialogFragment).dialog as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText(link)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.repository_list)
        // Two rows appear: the repository itself and its one plugin.
        idleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        assertTrue(texts(list.getChildAt(0)).containsAll(listOf("Stand-in plugins", "Search on", "1.0")))
        assertTrue(texts(list.getChildAt(1)).containsAll(listOf("standin_torrents", "stand-in", "1.0")))
        // The progress dialog can still be found by tag after the add, with its indicator at 100.
        val progress = (fragment.parentFragmentManager.findFragmentByTag("progressDialogFragment") as DialogFragment).dialog!!
        assertEquals(100, progress.findViewById<LinearProgressIndicator>(R.id.progress_indicator).progress)
    }
}
