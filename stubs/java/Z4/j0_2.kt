package Z4

import kotlinx.coroutines.flow.MutableStateFlow

/** Stands for kotlinx.coroutines' MutableStateFlow, delegating to it: g is compareAndSet. */
class j0_2(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun g(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)
}
