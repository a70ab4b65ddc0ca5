/*
 * Exercises plugin repositories and plugin search against a local Python server started by
 * WebApiStandIn with the pluginsite script, whose base URL is read at start. Each test builds
 * MainActivity and takes RepositoryViewModel and PluginViewModel from it. installAndLoad installs
 * the repository index and then runs PluginLoader, so pluginsState reflects the plugin files now
 * on disk. Searches run SearchPluginsTask in the view model's scope, and idleUntil drives the main
 * looper until searchResults changes. Disabling the repository, an incompatible plugin file and
 * deleting a repository's plugins are each checked by loading again and reading pluginsState or
 * searchResults.
 */
package c2

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.plugins.InstallSuccess
import app.plugins.PluginIncompatible
import app.wrapper.ContentWrapper
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.plugins.model.ScrapedItem
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import parser.NoEnabledPlugins
import repository.RepositoryViewModel
import java.io.File
import java.net.URL

/** Plugin repositories and plugin search against the plugin site stand-in (stubs/pluginsite). */
@RunWith(RobolectricTestRunner::class)
class PluginSearchTest {

    private lateinit var site: WebApiStandIn
    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var repositories: RepositoryViewModel
    private lateinit var plugins: PluginViewModel
    /**
     * Address of the repository index on the server; installed plugins keep it as their link.
     */
    private lateinit var link: String

    @Before
    fun start() {
        site = WebApiStandIn("stubs/pluginsite/server.py")
        link = site.url + "repository.json"
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Both view models are scoped to the same activity and are released when it is closed in
        // stop.
        repositories = ViewModelProvider(activity.get())[RepositoryViewModel::class.java]
        plugins = ViewModelProvider(activity.get())[PluginViewModel::class.java]
    }

    @After
    fun stop() {
        activity.close()
        site.close()
    }

    /**
     * Runs synchronously: the install finishes before PluginLoader scans, so the loaded plugins
     * include the new one; the install results are returned for the caller to inspect.
     */
    private fun installAndLoad() = runBlocking {
        val results = repositories.installRepository(link)
        PluginLoader(plugins, activity.get())()
        results
    }

    @Test
    fun addingTheRepositoryInstallsItsPluginsNewestCompatibleVersion() {
        val results = installAndLoad()
        assertEquals(1, results.size)
        // The second element of pluginsState holds the loaded plugins; single() also asserts that
        // exactly one was installed.
        val installed = plugins.pluginsState.value!!.second.single()
        assertEquals((results[0] as InstallSuccess).plugin.name, installed.name)
        // Version 1.0 is expected although the server also offers a 1.1 file, which the
        // incompatible-file test shows is rejected, so the newest compatible version is the one
        // installed.
        assertEquals(1.0, installed.version, 0.0)
        assertEquals(link, installed.link)
    }

    @Test
    fun searchReturnsTheSitesMatchingResultsAndNothingOnceTheRepositoryIsDisabled() {
        installAndLoad()
        // The task is launched, not awaited, so the looper is idled until results arrive;
        // Duration.ZERO runs pending work without moving the clock.
        plugins.viewModelScope.launch { SearchPluginsTask(plugins, "ubuntu", "all", 10)() }
        idleUntil(Duration.ZERO) { plugins.searchResults.value is List<*> }
        @Suppress("UNCHECKED_CAST")
        val items = plugins.searchResults.value as List<ScrapedItem>
        assertEquals(listOf("Ubuntu 24.04 Desktop amd64", "Ubuntu 24.04 Server amd64"), items.map { it.name })
        assertEquals("812", items[0].seeders)
        // The !! and single() calls also assert that the item has exactly one magnet and one
        // torrent link.
        assertTrue(items[0].magnets!!.single().startsWith("magnet:?xt=urn:btih:"))
        assertTrue(items[0].torrents!!.single().startsWith(site.url + "torrents/"))

        // With DNS over HTTPS on, the site (an address, not a name) is still reached.
        plugins.preferences.edit().putBoolean("use_doh_key", true).commit()
        // Waits for a size of 1 because the earlier two-item result stays in searchResults until
        // this search replaces it.
        plugins.viewModelScope.launch { SearchPluginsTask(plugins, "sintel", "movies", 10)() }
        idleUntil(Duration.ZERO) { (plugins.searchResults.value as? List<*>)?.size == 1 }
        assertEquals("Sintel 4K", (plugins.searchResults.value as List<*>).filterIsInstance<ScrapedItem>().single().name)

        // enableRepository returns a Job; waiting for it to complete means the repository is
        // disabled before the next search runs.
        val job = repositories.enableRepository(link, false)
        idleUntil(Duration.ZERO) { job.isCompleted }
        runBlocking { SearchPluginsTask(plugins, "ubuntu", "all", 10)() }
        // With the only repository disabled, the result is the NoEnabledPlugins object rather than
        // an empty list.
        assertEquals(NoEnabledPlugins, plugins.searchResults.value)
    }

    @Test
    fun aPluginFileOfANewerEngineIsNotInstalled() {
        val app = activity.get().application as UnchainedApplication
        // The plugin manager from the app's component is cast to ContentWrapper so
        // loadPluginFromUri can be called directly.
        val manager = app.singletonComponent.pluginManagerProvider.get() as ContentWrapper
        val file = File(app.cacheDir, "plugin.json")
        // The 1.1 plugin file is fetched into the cache dir and offered as a file URI.
        file.writeText(URL(site.url + "plugins/standin_torrents-1.1.json").readText())
        // After the file is rejected as PluginIncompatible, the reload below shows that no plugin
        // was installed from it.
        assertEquals(PluginIncompatible, runBlocking { manager.loadPluginFromUri(app, Uri.fromFile(file)) })
        runBlocking { PluginLoader(plugins, app)() }
        assertTrue(plugins.pluginsState.value!!.second.isEmpty())
    }

    @Test
    fun deletingARepositorysPluginsCountsTheFilesItHeld() {
        installAndLoad()
        // The first delete reports the one plugin file and the second finds none, so the count is
        // of files actually removed.
        assertEquals(1, repositories.deleteRepositoryPlugins(link))
        assertEquals(0, repositories.deleteRepositoryPlugins(link))
        runBlocking { PluginLoader(plugins, activity.get())() }
        assertTrue(plugins.pluginsState.value!!.second.isEmpty())
    }
}
