/*
 * Called from StoreReader's onCompletion to tell the store a collector ended.
 */
package app.datastore

internal class StoreUpdater(private val store: Store) {

    suspend operator fun invoke() {
        store.onCollectorEnd()
    }
}
