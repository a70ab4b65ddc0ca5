package app.db.entities

/** A row of the table repository: the link of a plugin repository. */
data class LinkEntity(val link: String)
