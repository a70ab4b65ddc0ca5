/*
 * Reads plugins on the IO dispatcher with remote set to false, then publishes the resulting pair
 * to the view model's pluginsState and stores its plugin list in savedStateHandle under
 * plugins_key.
 */
package c2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.PluginsReader

internal class PluginLoader(
    private val viewModel: PluginViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        val ds = viewModel.dataStore
        val remote = false
        val plugins = withContext(Dispatchers.IO) {
            PluginsReader(context, remote, ds)()
        }
        viewModel.pluginsState.value = plugins
        // save plugins to savedState
        viewModel.savedStateHandle.set("plugins_key", plugins.second)
    }
}
