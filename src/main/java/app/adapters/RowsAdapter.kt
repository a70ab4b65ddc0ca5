package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A short list whose rows are made once each, by row(parent, item): no view is reused for another item. */
class RowsAdapter(private val items: List<Any>, private val row: (ViewGroup, Any) -> View) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(row(parent, items[viewType])) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
