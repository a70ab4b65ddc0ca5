package logging

import timber.log.Timber

/** The app's log, handed on to Timber. The callers' messages are not kept, so it logs that the point was reached. */
object Logger {
    fun logError() = Timber.e("Caught an error")

    fun logDebug() = Timber.d("Reached a debug point")

    /** The tree the callers log through: this logger. */
    val tree: Logger get() = this

    fun log() = logDebug()
}
