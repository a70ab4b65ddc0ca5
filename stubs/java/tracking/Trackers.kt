// Stands for WorkManager's ConstraintTracker, BroadcastReceiverConstraintTracker and Trackers.
package tracking

abstract class StateTracker

abstract class BroadcastTracker : StateTracker()

/** The context and the trackers of a device state: battery charging and not low, network, storage not low. */
class Trackers {
    @JvmField var context: Any? = null
    @JvmField var batteryChargingTracker: Any? = null
    @JvmField var batteryNotLowTracker: Any? = null
    @JvmField var networkStateTracker: Any? = null
    @JvmField var storageNotLowTracker: Any? = null
}
