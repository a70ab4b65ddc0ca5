package d1

import java.util.concurrent.CopyOnWriteArrayList

/** Stands for paging's MutableCombinedLoadStateCollection: k its listeners, l the current state (w0.t_2). */
class k_2 {
    @JvmField
    val k = CopyOnWriteArrayList<(Any?) -> Any?>()

    @JvmField
    val l = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)

    val loading: Boolean
        get() = (l.value as w0.t_2?)?.loading == true

    fun set(state: w0.t_2) {
        l.value = state
        for (listener in k) listener(state)
    }
}
