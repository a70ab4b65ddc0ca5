package work.network

import Z4.P_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow

// A flow whose collection depends on kind; source is the array, value, upstream flow or block it reads.
class FlowSwitcher(private val kind: Int, private val source: Any?) : Flow<Any?> {

    /**
     * Kind 4 runs the block as a flow builder on each collection.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(4, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each kind expects its own source type; a mismatch fails with ClassCastException only at
        // collection.
        when (kind) {
            0 -> {
                // Combines the latest values of all flows once each of them has emitted
                val flows = source as Array<Flow<Any?>>
                combineTransform<Any?, Any?>(*flows) { values -> emit(values) }.collect(collector)
            }
            1 -> {
                // Items are emitted in array order; an empty array completes with no emission.
                for (item in source as Array<*>) {
                    collector.emit(item)
                }
            }
            // The source is emitted once as is, even when null.
            2 -> collector.emit(source)
            3 -> (source as Flow<Any?>).collect(P_2(collector, 0))
            4 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            5 -> (source as Flow<Any?>).collect(P_2(collector, 1))
            6 -> (source as Flow<Any?>).collect(P_2(collector, 2))
            7 -> (source as FlowSwitcher).collect(P_2(collector, 3))
            else -> (source as SharedFlow<Any?>).collect(P_2(collector, 4))
        }
    }
}
