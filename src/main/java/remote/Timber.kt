package remote

/** The remote code's log, handed on to Timber. */
object Timber {
    fun d(message: String?) = timber.log.Timber.d(message)
}
