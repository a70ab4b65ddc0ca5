package coroutines

/** Stands for kotlinx.coroutines' delay, as the first commit names it in this package. */
suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
