// Stands for kotlinx.coroutines' merged forwarding flow collectors (kinds 0 to 4): each hands a
// value on to the downstream collector.
package Z4

import kotlinx.coroutines.flow.FlowCollector

class P_2(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
