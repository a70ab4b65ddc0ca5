// Stands for androidx.paging's PagingDataAdapter internals merged under short names: f_2 (kind 4)
// the data observer that allows state restoration once items arrive, g_2 (kind 2) the
// AdapterListUpdateCallback of the adapter, h_2 the selection (a: the selected items).
package A0

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.plugins.TorrentItemsAdapter

class f_2(private val kind: Int, private val adapter: TorrentItemsAdapter) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        TorrentItemsAdapter.tryStartLoad(adapter)
        adapter.unregisterAdapterDataObserver(this)
    }
}

class g_2(private val kind: Int, private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
    override fun onChanged(position: Int, count: Int, payload: Any?) = adapter.notifyItemRangeChanged(position, count, payload)
    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position, count)
    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)
    override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)
}

class h_2 {
    @JvmField
    val a: MutableSet<Any> = LinkedHashSet()
}
