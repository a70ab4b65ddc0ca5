// Stands for androidx.datastore's DataStoreImpl and its state classes, as the app's copies of its
// data-flow lambdas call them: the plainest declarations, no store logic.
package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

sealed class StoreState

/** A value read from the file. */
class Data(val value: Any?, val version: Int) : StoreState()

/** The store's scope ended, so the data flow ends. */
object Final : StoreState()

class ReadException(val version: Int, val error: Throwable) : StoreState()

/** Nothing read yet. */
object UnInitialized : StoreState()

interface StoreCoordinator {
    val updateNotifications: Flow<Unit>

    suspend fun getVersion(): Int
}

interface StoreCache {
    val flow: Flow<StoreState>
}

interface StoreInitTask {
    val job: Job
}

abstract class Store {
    abstract val scope: CoroutineScope
    abstract val cache: StoreCache
    abstract val initTask: StoreInitTask

    abstract fun coordinator(): StoreCoordinator

    abstract suspend fun readState(requireLock: Boolean): StoreState

    abstract suspend fun onCollectorStart()

    abstract suspend fun onCollectorEnd()
}
