package B0

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Stands for RecyclerView.Adapter, extending it: a() is getItemCount, b getItemId, c getItemViewType,
 * f onBindViewHolder, g onCreateViewHolder, l registerAdapterDataObserver. The field `a` stands for
 * its observable, whose calls go to the adapter's notify methods (d changed, f inserted, e removed,
 * c moved, g the restoration policy changed); the field `c` is that policy (1 allow, 2 prevent when
 * empty, 3 prevent).
 */
abstract class V_2 : RecyclerView.Adapter<v0_2>() {
    @JvmField
    val a = Observable()

    @JvmField
    var c = 1

    abstract fun a(): Int
    open fun b(position: Int): Long = RecyclerView.NO_ID
    open fun c(position: Int): Int = 0
    abstract fun f(holder: v0_2, position: Int)
    abstract fun g(parent: ViewGroup, viewType: Int): v0_2

    fun l(observer: RecyclerView.AdapterDataObserver) = registerAdapterDataObserver(observer)

    override fun getItemCount(): Int = a()
    override fun getItemId(position: Int): Long = b(position)
    override fun getItemViewType(position: Int): Int = c(position)
    override fun onBindViewHolder(holder: v0_2, position: Int) = f(holder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): v0_2 = g(parent, viewType)

    inner class Observable {
        fun d(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
        fun f(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        fun e(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        fun c(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        fun g() {
            stateRestorationPolicy = when (this@V_2.c) {
                1 -> StateRestorationPolicy.ALLOW
                2 -> StateRestorationPolicy.PREVENT_WHEN_EMPTY
                else -> StateRestorationPolicy.PREVENT
            }
        }
    }
}

/** Stands for RecyclerView.ViewHolder. */
abstract class v0_2(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)

/** Stands for DiffUtil.ItemCallback, extending it. */
abstract class c_2 : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>()
