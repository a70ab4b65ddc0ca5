package datasource

import app.wrapper.ContentWrapper
import com.github.drabetra.unchained.plugins.model.Plugin
import com.squareup.moshi.JsonAdapter

/** The store of the installed plugins' files: manager is the plugin manager that reads and writes them. */
class PluginDataStore(val manager: ContentWrapper) {

    @Suppress("UNCHECKED_CAST")
    val adapter: JsonAdapter<Plugin>
        get() = manager.value as JsonAdapter<Plugin>
}
