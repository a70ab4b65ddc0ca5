package remote

import com.github.drabetra.unchained.data.model.Stream

/** Where the conversion of a download's link into streaming addresses stands. */
sealed class LinkState

/** The streaming addresses of the download with this id are being asked for. */
class Converting(val id: String) : LinkState()

/** The streaming addresses arrived. */
class Converted(val stream: Stream) : LinkState()

object Reconverting : LinkState()

object Reconverted : LinkState()

/** The named addresses a screen offers (a stream's formats). */
class EntriesEvent(@JvmField val entries: Map<String, String>)
