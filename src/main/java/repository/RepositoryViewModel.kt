package repository

import android.content.Context
import androidx.lifecycle.ViewModel
import com.github.drabetra.unchained.base.UnchainedApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.PluginInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Installs and removes plugins: each installed plugin is a file in the app's "plugins" folder. */
class RepositoryViewModel : ViewModel() {

    /** Fetches the plugin's file from its link; once saved, the plugin is up to date. */
    suspend fun installPlugin(context: Context, plugin: PluginInfo) = withContext(Dispatchers.IO) {
        val client = (context.applicationContext as UnchainedApplication).singletonComponent
            .okHttpClientProvider.get() as OkHttpClient
        client.newCall(Request.Builder().url(plugin.link).build()).execute().use { response ->
            val body = response.body
            if (response.isSuccessful && body != null) {
                pluginFile(context, plugin).apply { parentFile?.mkdirs() }.writeBytes(body.bytes())
                plugin.status = "updated"
            }
        }
    }

    /** Deletes the plugin's file; the plugin can then be installed again. */
    suspend fun removePlugin(context: Context, plugin: PluginInfo?) = withContext(Dispatchers.IO) {
        if (plugin != null && pluginFile(context, plugin).delete()) plugin.status = "new"
    }

    fun pluginFile(context: Context, plugin: PluginInfo) = File(File(context.filesDir, "plugins"), plugin.name + ".json")
}
