package app.settings

/** The outcome of the settings task, shown by ActionResultHandler. */
sealed class SettingsResult

/** The app data is deleted: the app closes, to start signed out. */
object ClosingResult : SettingsResult()

/** There was no account data to delete. */
object NoticeResult : SettingsResult()
