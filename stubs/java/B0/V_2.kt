package B0

import androidx.recyclerview.widget.RecyclerView

/**
 * Stands for the two private parts of RecyclerView.Adapter that the paged adapter writes: the field
 * `a` stands for its observable, whose g() tells that the restoration policy changed; the field `c`
 * is that policy (1 allow, 2 prevent when empty, 3 prevent).
 */
abstract class V_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val a = Observable()

    @JvmField
    var c = 1

    inner class Observable {
        fun g() {
            stateRestorationPolicy = when (this@V_2.c) {
                1 -> StateRestorationPolicy.ALLOW
                2 -> StateRestorationPolicy.PREVENT_WHEN_EMPTY
                else -> StateRestorationPolicy.PREVENT
            }
        }
    }
}
