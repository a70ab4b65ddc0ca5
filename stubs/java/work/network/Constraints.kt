// Stands for WorkManager's constraint-tracking internals (WorkConstraintsTracker,
// NetworkRequestConstraintController, ConstraintsState) as the work.network copies call them.
package work.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

typealias TrackedWork = prerequisite.TaskSpec

typealias NetworkConfig = NetworkRequestConstraint

sealed class ConstraintStatus

object ConstraintsMet : ConstraintStatus()

/** The reason is a JobScheduler stop reason, e.g. 7 for connectivity. */
data class ConstraintsUnmet(val reason: Int) : ConstraintStatus()

fun interface ConstraintObserver {
    fun onConstraintsChanged(work: TrackedWork, status: ConstraintStatus)
}

fun interface ObservableFlow {
    fun observe(work: TrackedWork): Flow<ConstraintStatus>
}

/** A work's constraints as far as the network request goes. */
class RequestProvider(private val request: NetworkRequest?) {
    fun get(): NetworkRequest? = request
}

object ConstraintsLog {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("NetworkRequestConstraintController")
}

object ConstraintsTag {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("WorkConstraintsTracker")
}

object ConstraintDescriptions {
    @JvmField
    val TRANSFORM: (Any?) -> CharSequence = { it!!.javaClass.simpleName }
}

/** Met while the network callback reports capabilities, unmet once the network is lost. */
class NetworkStateCallback(private val timeoutJob: Job, private val producer: ProducerScope<Any>) :
    ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        timeoutJob.cancel(null)
        producer.trySend(ConstraintsMet)
    }

    override fun onLost(network: Network) {
        timeoutJob.cancel(null)
        producer.trySend(ConstraintsUnmet(7))
    }
}

/** The network-request constraint (API 28+): tracked through a network callback with a timeout. */
class NetworkRequestConstraint(val connectivityManager: ConnectivityManager) : controllers.ConstraintController() {
    val timeout = 1000L

    override fun hasConstraint(spec: prerequisite.TaskSpec) = spec.constraints.get() != null

    override fun isConstrained(spec: prerequisite.TaskSpec): Boolean =
        throw IllegalStateException("isConstrained must not be called on the network-request constraint; track it instead")

    override fun track(constraints: RequestProvider): Flow<Any> = callbackFlow(networkCallbackRegistrar(constraints, this))
}
