package work.network

import androidx.work.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

// Waits for the configured timeout, then reports that the network constraint is not met.
internal fun networkTimeoutCoroutine(
        constraints: NetworkConfig,
        producerScope: ProducerScope<Any>
): suspend CoroutineScope.() -> Unit = {
        delay(constraints.timeout)
        Logger.get().debug(
                ConstraintsLog.TAG,
                        "NetworkRequestConstraintController didn't receive neither  onCapabilitiesChanged/onLost callback, " +
                                        "sending `ConstraintsNotMet` after ${constraints.timeout} ms"
        )
        producerScope.trySend(ConstraintsUnmet(7))
}
