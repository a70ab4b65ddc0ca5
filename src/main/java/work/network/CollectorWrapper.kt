package work.network

import android.os.Build
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import w0.B0_2
import w0.G_2
import w0.K0_2
import w0.P_2
import w0.T0_2
import w0.Z_2
import w0.e_2

// A collector whose handling of each value depends on kind; target and payload are what that kind works with.
class CollectorWrapper(
    private val target: Any?,
    private val kind: Int,
    private val payload: Any?
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as ConstraintObserver).onConstraintsChanged(payload as TrackedWork, value as ConstraintStatus)
            1 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    // Keeps the downstream failure so the caller can tell it apart from upstream ones
                    (payload as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrown so the upstream flow still sees the failure and stops.
                    throw e
                }
            }
            2 -> B0_2.b(target as B0_2, payload as P_2, value as G_2)
            else -> {
                val event = value as Z_2
                // Level 2 is Log.VERBOSE, so the message is only logged when verbose Paging
                // logging is enabled.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val source = target as e_2
                // emit suspends until this block finishes in the context held by source, so values
                // are handled one at a time.
                withContext(source.a, T0_2(event, source, payload as K0_2, null))
            }
        }
    }
}
