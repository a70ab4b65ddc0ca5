package downloads

/** The outcome of handing a file to the system DownloadManager. */
sealed class DownloadResult

class DownloadEnqueued(val downloadId: Long) : DownloadResult()

class DownloadFailed(val error: Exception) : DownloadResult()
