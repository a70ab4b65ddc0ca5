// Stands for kotlinx.coroutines' StateFlowImpl and MutableStateFlow(value). Wraps and hands on to
// a MutableStateFlow.
package flow

import kotlinx.coroutines.flow.MutableStateFlow

class MutableState(@JvmField val flow: MutableStateFlow<Any?>) {
    val value: Any?
        get() = flow.value

    /** Sets the new value; with an expected value, only while the flow still holds it. */
    fun updateState(expected: Any?, new: Any?): Boolean =
        if (expected == null) {
            flow.value = new
            true
        } else {
            flow.compareAndSet(expected, new)
        }
}

object StateFlowFactory {
    @JvmStatic
    fun create(value: Any?) = MutableState(MutableStateFlow(value))
}
