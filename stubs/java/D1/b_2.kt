package D1

import kotlin.coroutines.Continuation

/** Stands for paging's block that collects a PagingData into the presenter (kind 4 of a merged suspend lambda). */
class b_2(
    private val presenter: w0.e_2,
    private val pagingData: w0.K0_2,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() = presenter.collectFrom(pagingData)
}
