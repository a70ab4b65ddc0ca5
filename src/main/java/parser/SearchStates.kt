package parser

/** The search found no plugin to search with: none is installed, or search is off for all. */
object NoEnabledPlugins

/** A search started; count is how many results to expect, -1 when not known. */
data class SearchStarted(val count: Int)
