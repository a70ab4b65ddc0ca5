package app.db.entities

/** A row of the table plugin_version: one version of a plugin and the link to its file. */
data class PluginEntry(
    val pluginRepository: String,
    val plugin: String,
    val version: Float,
    val engine: Float,
    val pluginLink: String
)
