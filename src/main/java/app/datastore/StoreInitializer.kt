/*
 * Called from StoreReader's onStart to tell the store a collector began.
 */
package app.datastore

internal class StoreInitializer(private val store: Store) {

    suspend operator fun invoke() {
        store.onCollectorStart()
    }
}
