// Stands for androidx.paging's PagingDataAdapter internals merged under short names: f_2 (kind 4)
// the data observer that allows state restoration once items arrive, g_2 (kind 2) the
// AdapterListUpdateCallback of the adapter, h_2 the selection (a: the selected items).
package A0

import androidx.recyclerview.widget.RecyclerView
import app.plugins.TorrentItemsAdapter

class f_2(private val kind: Int, private val adapter: TorrentItemsAdapter) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        TorrentItemsAdapter.tryStartLoad(adapter)
        adapter.unregisterAdapterDataObserver(this)
    }
}

class g_2(private val kind: Int, private val adapter: B0.V_2) : B0.N_2 {
    override fun E(position: Int, count: Int, payload: Any?) = adapter.a.d(position, count, payload)
    override fun v(position: Int, count: Int) = adapter.a.f(position, count)
    override fun w(position: Int, count: Int) = adapter.a.e(position, count)
    override fun x(fromPosition: Int, toPosition: Int) = adapter.a.c(fromPosition, toPosition)
}

class h_2 {
    @JvmField
    val a: MutableSet<Any> = LinkedHashSet()
}
