package app.db.entities

/** A row of the table plugin: one plugin of a repository and whether search uses it. */
data class RepositoryKey(val repository: String, val pluginName: String, val searchEnabled: Boolean?)
