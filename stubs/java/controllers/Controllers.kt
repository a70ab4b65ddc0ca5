// Stands for WorkManager's constraint controllers (battery, storage and network state); only the
// network-request one (work.network.NetworkRequestConstraint) is carried in the app.
package controllers

import kotlinx.coroutines.flow.Flow
import prerequisite.TaskSpec
import tracking.BroadcastTracker
import tracking.StateTracker
import work.network.RequestProvider

abstract class ConstraintController {
    abstract fun hasConstraint(spec: TaskSpec): Boolean

    abstract fun isConstrained(spec: TaskSpec): Boolean

    abstract fun track(constraints: RequestProvider): Flow<*>
}

/** A controller over a state tracker's value; WorkManager's own controllers do this work. */
abstract class TrackedStateConstraint(val tracker: StateTracker) : ConstraintController() {
    override fun hasConstraint(spec: TaskSpec): Boolean =
        throw UnsupportedOperationException("WorkManager ${javaClass.simpleName}")

    override fun isConstrained(spec: TaskSpec): Boolean =
        throw UnsupportedOperationException("WorkManager ${javaClass.simpleName}")

    override fun track(constraints: RequestProvider): Flow<*> =
        throw UnsupportedOperationException("WorkManager ${javaClass.simpleName}")
}

/** Kind 0 battery charging, 1 battery not low, 2 network connected, 3 unmetered, 4 storage not low. */
class TrackerConstraint(tracker: StateTracker, val kind: Int) : TrackedStateConstraint(tracker) {
    constructor(tracker: BroadcastTracker) : this(tracker, 1)
}

class MeteredNetworkConstraint(tracker: StateTracker) : TrackedStateConstraint(tracker)

class RoamingNetworkConstraint(tracker: StateTracker) : TrackedStateConstraint(tracker)
