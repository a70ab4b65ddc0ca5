package repository

import android.content.Context
import com.github.drabetra.unchained.plugins.model.Plugin
import datasource.PluginDataStore
import java.io.File

/**
 * Reads the plugins installed in the app's "plugins" folder (one folder a repository), in path
 * order. Gives the files that could not be read, and the plugins. remote is false for the
 * installed plugins, the only source there is.
 */
class PluginsReader(
    private val context: Context,
    private val remote: Boolean,
    private val dataStore: PluginDataStore
) {

    operator fun invoke(): Pair<List<File>, List<Plugin>> {
        val unreadable = ArrayList<File>()
        val plugins = ArrayList<Plugin>()
        context.getDir("plugins", Context.MODE_PRIVATE).walk()
            .filter { it.isFile && it.extension == "json" }
            .sortedBy { it.path }
            .forEach { file ->
                val plugin = try {
                    dataStore.adapter.fromJson(file.readText())
                } catch (e: Exception) {
                    null
                }
                if (plugin != null) plugins.add(plugin) else unreadable.add(file)
            }
        return Pair(unreadable, plugins)
    }
}
