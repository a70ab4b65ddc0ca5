package app.plugins

/** What a list screen is asked to do. */
sealed interface ListEvent

/** Load the list again from its first page. */
object RefreshEvent : ListEvent

/** A download was removed. */
object RemovalEvent
