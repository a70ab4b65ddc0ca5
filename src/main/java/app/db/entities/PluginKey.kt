package app.db.entities

/** A row of the table repository_info: the description of one plugin repository. */
data class PluginKey(
    val version: Double,
    val link: String,
    val name: String,
    val description: String,
    val author: String
)
