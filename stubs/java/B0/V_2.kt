package B0

import androidx.recyclerview.widget.RecyclerView

/**
 * Stands for RecyclerView.Adapter, extending it; `a` stands for its observable, whose calls go to
 * the adapter's notify methods (d changed, f inserted, e removed, c moved).
 */
abstract class V_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val a = Observable()

    inner class Observable {
        fun d(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
        fun f(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        fun e(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        fun c(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
    }
}
