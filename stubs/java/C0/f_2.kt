package C0

import D3.b_2

/** Stands for AsyncPagingDataDiffer's own load-state listener: hands each state on to the differ's listeners. */
class f_2(private val differ: w0.i_2) : b_2 {
    override fun n(value: Any?): Any {
        for (listener in differ.j_2) listener.n(value)
        return Unit
    }
}
