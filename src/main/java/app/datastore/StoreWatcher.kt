/*
 * After the init job finishes, re-reads store state per update notification; conflate drops
 * intermediate notifications while a read runs.
 */
package app.datastore

import kotlinx.coroutines.flow.conflate

internal class StoreWatcher(private val store: Store) {

    suspend operator fun invoke() {
        store.initTask.job.join()
        store.coordinator().updateNotifications
            .conflate()
            .collect { store.readState(true) }
    }
}
