// Stands for androidx.paging internals (not served) as work.network.CollectorWrapper calls them:
// PageFetcherSnapshot's load (B0_2), LoadType (P_2), GenerationalViewportHint (G_2), PagingData
// (K0_2), PageEvent (Z_2), PagingDataPresenter (e_2, a = its main context) and the block that
// collects one event on that context (T0_2). Plainest declarations only.
package w0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

enum class P_2 { REFRESH, PREPEND, APPEND }

open class G_2

open class K0_2

open class Z_2

abstract class B0_2 {
    abstract suspend fun load(loadType: P_2, hint: G_2)

    companion object {
        @JvmStatic
        suspend fun b(snapshot: B0_2, loadType: P_2, hint: G_2) = snapshot.load(loadType, hint)
    }
}

abstract class e_2(@JvmField val a: CoroutineContext) {
    abstract suspend fun collectEvent(event: Z_2, pagingData: K0_2)
}

class T0_2(
    private val event: Z_2,
    private val presenter: e_2,
    private val pagingData: K0_2,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = presenter.collectEvent(event, pagingData)
}
