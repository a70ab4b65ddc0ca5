// Stands for androidx.paging internals (not served) as work.network.CollectorWrapper and
// app.plugins.TorrentItemsAdapter call them: PageFetcherSnapshot's load (B0_2), LoadType (P_2),
// GenerationalViewportHint (G_2), PageEvent (Z_2), the block that collects one event (T0_2), and a
// small working pager: PagingData (K0_2: the pages load(offset) gives, offset 0 first),
// PagingDataPresenter (e_2), AsyncPagingDataDiffer (i_2), PageStore (H0_2, a PlaceholderPaddedList
// f1 read by F_2.b), TransformablePage (t1_2), ItemSnapshotList (K_2), CombinedLoadStates (t_2) and
// the adapter's first-load listener (L0_2).
package w0

import app.plugins.TorrentItemsAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

enum class P_2 { REFRESH, PREPEND, APPEND }

open class G_2

open class K0_2(@JvmField val load: (suspend (offset: Int) -> List<Any>?)? = null)

open class Z_2

abstract class B0_2 {
    abstract suspend fun load(loadType: P_2, hint: G_2)

    companion object {
        @JvmStatic
        suspend fun b(snapshot: B0_2, loadType: P_2, hint: G_2) = snapshot.load(loadType, hint)
    }
}

/**
 * Shows one PagingData at a time: collectFrom loads its first page, then the next one each time an
 * item near the end is read (b), and all again from offset 0 on refresh (c.e()). Changes go to
 * updates; d holds the items, e the load state.
 */
open class e_2(@JvmField val a: CoroutineContext = EmptyCoroutineContext, private val updates: androidx.recyclerview.widget.ListUpdateCallback? = null) {
    @JvmField
    var d = H0_2()

    @JvmField
    val e = d1.k_2()

    @JvmField
    val g = Runner()

    @JvmField
    val c = Receiver()

    private var signals = Channel<Boolean>(Channel.CONFLATED)
    private var endReached = true

    open suspend fun collectEvent(event: Z_2, pagingData: K0_2) {}

    /** The item at index; reading one of the last items asks for the next page. */
    fun b(index: Int): Any? {
        if (index >= d.b - PREFETCH && !endReached && !e.loading) signals.trySend(false)
        return d.b(index)
    }

    suspend fun collectFrom(data: K0_2) {
        val load = data.load ?: return
        this.signals.close()
        val signals = Channel<Boolean>(Channel.CONFLATED)
        this.signals = signals
        var refresh = true
        while (true) {
            e.set(t_2(true, null))
            val offset = if (refresh) 0 else d.b
            var error: Throwable? = null
            val page = try {
                load(offset)
            } catch (ce: CancellationException) {
                throw ce
            } catch (ex: Exception) {
                error = ex
                null
            }
            if (this.signals !== signals) return
            if (refresh && page != null) {
                val old = d.b
                d = H0_2()
                if (old > 0) updates?.onRemoved(0, old)
            }
            if (!page.isNullOrEmpty()) {
                val start = d.b
                d.a.add(t1_2(page))
                d.b += page.size
                updates?.onInserted(start, page.size)
            }
            endReached = page.isNullOrEmpty()
            e.set(t_2(false, error))
            refresh = signals.receiveCatching().getOrNull() ?: return
        }
    }

    inner class Receiver {
        /** Loads everything again, from the first page. */
        fun e() {
            e.set(t_2(true, null))
            signals.trySend(true)
        }
    }

    /** Runs the block (a new collectFrom ends the one before it). */
    class Runner {
        suspend fun t(priority: Int, block: suspend () -> Unit) = block()
    }

    companion object {
        const val PREFETCH = 5
    }
}

/** The items shown, a page after another (no placeholders: c and d stay 0). */
class H0_2 : f1 {
    @JvmField
    val a = ArrayList<t1_2>()

    @JvmField
    var b = 0

    @JvmField
    val c = 0

    @JvmField
    val d = 0

    override fun e(): Int = c + b + d

    override fun b(index: Int): Any? {
        var i = index - c
        for (page in a) {
            if (i < page.b.size) return page.b[i]
            i -= page.b.size
        }
        return null
    }
}

interface f1 {
    fun e(): Int
    fun b(index: Int): Any?
}

object F_2 {
    @JvmStatic
    fun b(list: f1, index: Int): Any? = list.b(index)
}

class t1_2(@JvmField val b: List<Any>)

class K_2(@JvmField val items: List<Any?>, @JvmField val c: Int, @JvmField val d: Int) : List<Any?> by items

/** Whether a load runs, and the error of the last one. */
class t_2(@JvmField val loading: Boolean, @JvmField val error: Throwable?)

/** The adapter's differ: its presenter g and the listeners of its load states (j_2, fed by k). */
class i_2(diffCallback: androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>, updates: androidx.recyclerview.widget.ListUpdateCallback, mainDispatcher: kotlinx.coroutines.CoroutineDispatcher, workerDispatcher: kotlinx.coroutines.CoroutineDispatcher) {
    @JvmField
    val d = kotlinx.coroutines.flow.MutableStateFlow<Any?>(false)

    @JvmField
    var e = 0

    @JvmField
    val f = AtomicReference<f1?>(null)

    @JvmField
    val g = e_2(mainDispatcher, updates)

    @JvmField
    val h = AtomicInteger()

    @JvmField
    val i = AtomicReference<Any?>(null)

    @JvmField
    val j_2 = CopyOnWriteArrayList<(Any?) -> Any?>()

    @JvmField
    val k = C0.f_2(this)
}

/** Allows the adapter's state restoration once the first load has ended (the first state is skipped). */
class L0_2(private val adapter: TorrentItemsAdapter) : (Any?) -> Any? {
    private var ignoreNext = true

    override fun invoke(value: Any?): Any {
        if (ignoreNext) {
            ignoreNext = false
        } else if (!(value as t_2).loading) {
            TorrentItemsAdapter.tryStartLoad(adapter)
            adapter.pagingState.j_2.remove(this)
        }
        return Unit
    }
}

class T0_2(
    private val event: Z_2,
    private val presenter: e_2,
    private val pagingData: K0_2,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = presenter.collectEvent(event, pagingData)
}
