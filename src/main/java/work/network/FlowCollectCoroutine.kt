package work.network

import kotlinx.coroutines.CoroutineScope

// Collects the constraint states of the tracked work and passes each one to the observer.
internal fun flowCollectCoroutine(
    observableFlow: ObservableFlow,
    trackedWork: TrackedWork,
    constraintObserver: ConstraintObserver
): suspend CoroutineScope.() -> Unit = {
    observableFlow.observe(trackedWork).collect(CollectorWrapper(constraintObserver, 0, trackedWork))
}
