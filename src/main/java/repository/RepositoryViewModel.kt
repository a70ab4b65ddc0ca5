package repository

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.plugins.InstallError
import app.plugins.InstallResult
import app.utils.PathUtils
import app.wrapper.ContentWrapper
import c2.PluginViewModel
import c2.RepositoryEnabler
import com.github.drabetra.unchained.plugins.model.Plugin
import com.github.drabetra.unchained.plugins.model.Repository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PluginInfo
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

    fun enableRepository(link: String, enabled: Boolean): Job =
        viewModelScope.launch { RepositoryEnabler(plugins, link, enabled)() }

    /**
     * Reads the repository's file at link, saves it, and installs the newest version of each of its
     * plugins that this app's plugin engine can run. Gives each plugin's install result, or one
     * InstallError when the repository's file cannot be read.
     */
    suspend fun installRepository(link: String): List<InstallResult> {
        val file = try {
            repositoryAdapter.fromJson(parser.fetch(link)) ?: throw IllegalArgumentException("Empty repository $link")
        } catch (e: Exception) {
            return listOf(InstallError(e))
        }
        repository.saveRepository(link, file)
        return file.plugins.orEmpty().mapNotNull { entry ->
            entry.versions.orEmpty().filter { it.engine <= Plugin.ENGINE_VERSION }.maxByOrNull { it.plugin }
        }.map { version -> install(version.link, link) }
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

    /** Installs the plugin of a repository row from its link; the row then shows it up to date. */
    suspend fun installPlugin(plugin: PluginInfo) {
        if (install(plugin.link, null) !is InstallError) plugin.status = "updated"
    }

    /** Deletes the row's installed plugin file; the plugin can then be installed again. */
    suspend fun removePlugin(context: Context, plugin: PluginInfo?) = withContext(Dispatchers.IO) {
        if (plugin != null && pluginFile(context, plugin).delete()) plugin.status = "new"
    }

    /** Where a plugin installed from its own link lies (see app.plugins.InstallPluginTask). */
    private fun pluginFile(context: Context, plugin: PluginInfo) = File(
        File(context.getDir("plugins", Context.MODE_PRIVATE), PathUtils.folderName(plugin.link)),
        PathUtils.folderName(plugin.name) + ".json"
    )

    /** Deletes the repository's installed plugins: see ContentWrapper.deleteRepositoryPlugins. */
    fun deleteRepositoryPlugins(link: String): Int = ContentWrapper.deleteRepositoryPlugins(context, link)
}
