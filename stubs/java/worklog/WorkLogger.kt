// Stands for androidx.work.Logger; hands on to it.
package worklog

object WorkLogger {
    fun get(): androidx.work.Logger = androidx.work.Logger.get()
}
