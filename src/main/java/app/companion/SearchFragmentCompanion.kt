package app.companion

/** The search screen's companion, as the screens that navigate to it name it. */
interface SearchFragmentCompanion
