package app.companion

/** The type of SearchFragment's companion object, as ViewClickListener names it. */
open class SearchFragmentCompanion
