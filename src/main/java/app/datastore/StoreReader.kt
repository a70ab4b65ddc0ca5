package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

internal class StoreReader(private val store: Store) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The first state is read on the store's own context, and an unfinished read is not
        // accepted.
        val startState = withContext(store.scope.coroutineContext) {
            store.readState(false)
        }
        // Only Data produces a start value, and Final ends the flow without emitting
        // anything.
        when (startState) {
            is Data -> {
                // The cached flow stops at Final and skips states equal to this start state,
                // so the value is not emitted twice.
                collector.emit(startState.value)
            }
            is UnInitialized -> {
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            is ReadException -> {
                throw startState.error
            }
            is Final -> return
        }
        // after the start value, follow the cached states
        collector.emitAll(
            store.cache.flow
                .onStart { StoreInitializer(store)() }
                .takeWhile { it !is Final }
                .dropWhile { it == startState }
                .map {
                    // a failed re-read rethrows its stored error, as a failed first read does
                    when (it) {
                        is ReadException -> throw it.error
                        is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        else -> (it as Data).value
                    }
                }
                .onCompletion { StoreUpdater(store)() }
        )
    }
}
