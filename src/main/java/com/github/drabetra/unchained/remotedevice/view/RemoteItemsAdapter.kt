/*
 * Binds a list of items of any type, each row inflated from the given layout and wrapped by the
 * given binding factory, so the layout's own binding expressions draw the row from its item.
 */
package com.github.drabetra.unchained.remotedevice.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** The rows of a remote screen or of a download's links: each a binding of layout with variable 6 its item and 7 the fragment. */
class RemoteItemsAdapter<T>(private val fragment: Any, private val layout: Int, private val bind: (View) -> ViewDataBinding) :
    RecyclerView.Adapter<RemoteItemsAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replacing the list redraws every row at once and compares nothing, so even a new list with
     * equal content rebinds all rows.
     */
    var items: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(bind(LayoutInflater.from(parent.context).inflate(layout, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(6, items[position])
        holder.binding.setVariable(7, fragment)
        // Applied now rather than on the next frame, so a recycled row does not show its previous
        // item.
        holder.binding.executePendingBindings()
    }
}
