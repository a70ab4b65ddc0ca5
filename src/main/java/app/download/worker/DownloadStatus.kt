package app.download.worker

/** What a download is doing, shown by ProgressCollector in the download worker's notifications. */
abstract class DownloadStatus

/** Queued: the status a download starts in (StreamWriter's first value). */
object InitialStatus : DownloadStatus()

/** The file's bytes are coming: the foreground notification before the first percent. */
object ForegroundNoticeStatus : DownloadStatus()

/** The download is complete: a notification that stays once the worker has ended. */
object StandaloneNoticeStatus : DownloadStatus()

/** A status that shows nothing. */
object SilentStatus : DownloadStatus()
