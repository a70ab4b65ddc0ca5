package app.plugins

import android.content.Context
import app.utils.PathUtils
import app.wrapper.ContentWrapper
import com.github.drabetra.unchained.plugins.model.Plugin
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.IOException

/**
 * Writes a plugin into the app's "plugins" folder, in the folder of its repository (repository,
 * else the plugin's own link, else "local"), under its name, through the wrapper's plugin adapter.
 */
class InstallPluginTask(
    private val repository: String?,
    private val plugin: Plugin,
    private val context: Context,
    private val wrapper: ContentWrapper
) : suspend (CoroutineScope) -> InstallResult {

    override suspend fun invoke(scope: CoroutineScope): InstallResult {
        if (repository != null) plugin.link = repository
        @Suppress("UNCHECKED_CAST")
        val adapter = wrapper.value as JsonAdapter<Plugin>
        return try {
            val folder = File(context.getDir("plugins", Context.MODE_PRIVATE), PathUtils.folderName(plugin.link ?: "local"))
            folder.mkdirs()
            File(folder, PathUtils.folderName(plugin.name) + ".json").writeText(adapter.toJson(plugin))
            InstallSuccess(plugin)
        } catch (e: IOException) {
            InstallError(e)
        }
    }
}
