package work.network

import androidx.work.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

// Registers a callback for the required network request and keeps it until the channel closes;
// without a request the channel is closed right away.
internal fun networkCallbackRegistrar(
    requestProvider: RequestProvider,
    constraints: NetworkConfig
): suspend ProducerScope<Any>.() -> Unit = {
    val networkRequest = requestProvider.get()
    if (networkRequest == null) {
        // With no request the flow completes without emitting any value.
        channel.close()
    } else {
        // Launched in the producer scope, so closing the channel also cancels a pending timeout.
        val timeoutJob = launch(block = networkTimeoutCoroutine(constraints, this))
        val networkCallback = NetworkStateCallback(timeoutJob, this)
        Logger.get().debug(
            ConstraintsLog.TAG,
            "NetworkRequestConstraintController register callback"
        )
        constraints.connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // Suspends until collection stops, then unregisters the callback.
        awaitClose {
            constraints.connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
