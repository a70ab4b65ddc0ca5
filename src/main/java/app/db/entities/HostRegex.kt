package app.db.entities

/** A row of the table host_regex: a pattern of links of one host type. */
data class HostRegex(val regex: String, val type: Int)
