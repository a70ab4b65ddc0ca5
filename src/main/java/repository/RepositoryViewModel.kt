package repository

import android.content.Context
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.entities.PluginEntry
import app.db.entities.PluginKey
import app.db.entities.RepositoryKey
import app.db.queries.QueryCallable
import app.plugins.InstallError
import app.plugins.InstallResult
import app.ui.repository.ProgressState
import app.utils.AppUtils
import app.utils.PathUtils
import app.wrapper.ContentWrapper
import c2.PluginViewModel
import c2.RepositoryEnabler
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.plugins.model.Plugin
import com.github.drabetra.unchained.plugins.model.Repository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PluginInfo
import model.RepositoryInfo
import parser.PluginParser
import java.io.File

/**
 * The plugin repositories screen's work: turning a repository's search on or off, installing or
 * updating a repository's plugins, and deleting them.
 */
class RepositoryViewModel internal constructor(
    private val context: Context,
    private val repository: PluginRepository,
    private val manager: ContentWrapper,
    private val parser: PluginParser,
    moshi: Moshi,
    private val plugins: PluginViewModel
) : ViewModel() {

    private val repositoryAdapter = moshi.adapter(Repository::class.java)

    /** The screen's rows: each repository (a RepositoryInfo) followed by its plugins (PluginInfo). */
    val rows = MutableLiveData<List<Any>>()

    /** The repository work's progress: the same for every RepositoryViewModel, as the progress dialog has its own. */
    val progressStateLiveData: LiveData<ProgressState>
        get() = repository.progress

    fun enableRepository(link: String, enabled: Boolean): Job =
        viewModelScope.launch { RepositoryEnabler(plugins, link, enabled)(); refreshRows() }

    /** Stops the running repository work. */
    fun cancelWork() {
        repository.work?.cancel()
    }

    /** Adds, or updates, the repository at link with its progress shown, then lists the repositories again. */
    fun addRepository(link: String): Job = viewModelScope.launch {
        repository.progress.value = ProgressState.OnWorkStarted
        try {
            val results = installRepository(link) { repository.progress.value = ProgressState.OnProgressChanged(it) }
            repository.progress.value = ProgressState.OnWorkFinished
            if (results.any { it is InstallError }) AppUtils.showToast(context, context.getString(R.string.repository_not_installed))
        } catch (e: CancellationException) {
            repository.progress.value = ProgressState.OnWorkCancelled
            throw e
        } finally {
            withContext(NonCancellable) { refreshRows() }
        }
    }.also { repository.work = it }

    /** Deletes the repository's plugins and its rows. */
    fun removeRepository(link: String): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            ContentWrapper.deleteRepositoryPlugins(context, link)
            repository.removeRepository(link)
        }
        refreshRows()
    }

    fun loadRows(): Job = viewModelScope.launch { refreshRows() }

    /**
     * Reads the saved repositories, their plugins and versions, and the installed plugins: a plugin
     * is "new" when not installed, "has_update" when a newer version runs here, "has_incompatible_update"
     * when only a newer version this app can't run exists, else "updated" ("incompatible" when none runs).
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun refreshRows() {
        val dao = repository.dao
        val infos = CoroutinesRoom.execute(dao.db, false, CancellationSignal(), QueryCallable(dao, RoomSQLiteQuery.acquire(
            "SELECT * FROM repository_info LEFT JOIN plugin ON plugin.repository = repository_info.link", 0), 3)) as Map<PluginKey, List<RepositoryKey>>
        val versions = CoroutinesRoom.execute(dao.db, false, CancellationSignal(), QueryCallable(dao, RoomSQLiteQuery.acquire(
            "SELECT * FROM plugin JOIN plugin_version ON plugin_version.plugin_repository = plugin.repository AND plugin_version.plugin = plugin.plugin_name", 0), 6)) as Map<RepositoryKey, List<PluginEntry>>
        val installed = withContext(Dispatchers.IO) { PluginsReader(context, false, plugins.dataStore)().second }
        rows.value = infos.flatMap { (info, keys) ->
            val enabled = keys.any { it.searchEnabled != false }
            listOf(RepositoryInfo(info.link, info.name, context.getString(if (enabled) R.string.search_enabled else R.string.search_disabled), info.version)) +
                versions.filterKeys { it.repository == info.link }.map { (key, entries) ->
                    val plugin = installed.firstOrNull { it.link == info.link && it.name == key.pluginName }
                    val version = plugin?.version?.toFloat()
                    val newest = entries.maxBy { it.version }
                    val runnable = entries.filter { it.engine <= Plugin.ENGINE_VERSION }.maxByOrNull { it.version }
                    val status = when {
                        version == null -> if (runnable != null) "new" else "incompatible"
                        runnable != null && runnable.version > version -> "has_update"
                        newest.version > version -> "has_incompatible_update"
                        else -> "updated"
                    }
                    PluginInfo(key.pluginName, plugin?.author ?: info.author, version ?: (runnable ?: newest).version,
                        status, (runnable ?: newest).pluginLink).also { it.repository = info.link }
                }
        }
    }

    /**
     * Reads the repository's file at link, saves it, and installs the newest version of each of its
     * plugins that this app's plugin engine can run. Gives each plugin's install result, or one
     * InstallError when the repository's file cannot be read.
     */
    suspend fun installRepository(link: String, progress: (Int) -> Unit = {}): List<InstallResult> {
        val file = try {
            repositoryAdapter.fromJson(parser.fetch(link)) ?: throw IllegalArgumentException("Empty repository $link")
        } catch (e: Exception) {
            return listOf(InstallError(e))
        }
        repository.saveRepository(link, file)
        val versions = file.plugins.orEmpty().mapNotNull { entry ->
            entry.versions.orEmpty().filter { it.engine <= Plugin.ENGINE_VERSION }.maxByOrNull { it.plugin }
        }
        return versions.mapIndexed { index, version -> install(version.link, link).also { progress((index + 1) * 100 / versions.size) } }
    }

    /** Fetches the plugin file at pluginLink and installs it in the folder of repositoryLink. */
    private suspend fun install(pluginLink: String, repositoryLink: String?): InstallResult {
        val plugin = try {
            @Suppress("UNCHECKED_CAST")
            (manager.value as com.squareup.moshi.JsonAdapter<Plugin>).fromJson(parser.fetch(pluginLink))
        } catch (e: Exception) {
            null
        }
        return plugin?.let { manager.installPlugin(context, it, repositoryLink) }
            ?: InstallError(IllegalArgumentException("Could not load plugin from $pluginLink"))
    }

    /** Installs the plugin of a repository row from its link into its repository; the rows are then read again. */
    suspend fun installPlugin(plugin: PluginInfo) {
        if (install(plugin.link, plugin.repository) !is InstallError) plugin.status = "updated"
        refreshRows()
    }

    /** Deletes the row's installed plugin file; the plugin can then be installed again. */
    suspend fun removePlugin(context: Context, plugin: PluginInfo?) = withContext(Dispatchers.IO) {
        if (plugin != null && pluginFile(context, plugin).delete()) plugin.status = "new"
        withContext(Dispatchers.Main) { refreshRows() }
    }

    /** Where a plugin installed from its own link lies (see app.plugins.InstallPluginTask). */
    private fun pluginFile(context: Context, plugin: PluginInfo) = File(
        File(context.getDir("plugins", Context.MODE_PRIVATE), PathUtils.folderName(plugin.repository ?: plugin.link)),
        PathUtils.folderName(plugin.name) + ".json"
    )

    /** Deletes the repository's installed plugins: see ContentWrapper.deleteRepositoryPlugins. */
    fun deleteRepositoryPlugins(link: String): Int = ContentWrapper.deleteRepositoryPlugins(context, link).also { loadRows() }
}
