// Stands for WorkManager's ConstraintTracker and BroadcastReceiverConstraintTracker.
package tracking

abstract class StateTracker

abstract class BroadcastTracker : StateTracker()
