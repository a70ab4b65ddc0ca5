package app.datastore

internal class StoreGuardedRead(
    private val store: Store,
    private val notInitialized: Int
) {

    /**
     * A failed read comes back as a ReadException state instead of an exception, and the flag is
     * returned with it.
     */
    suspend operator fun invoke(allowWhileReadingUnfinished: Boolean): Pair<StoreState, Boolean> {
        val state = try {
            store.readState(allowWhileReadingUnfinished)
        } catch (e: Throwable) {
            // a failed read is reported together with a version
            val version = if (allowWhileReadingUnfinished) {
                store.coordinator().getVersion()
            } else {
                notInitialized
            }
            ReadException(version, e)
        }
        return Pair(state, allowWhileReadingUnfinished)
    }
}
