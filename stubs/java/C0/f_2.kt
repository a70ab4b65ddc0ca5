package C0

/** Stands for AsyncPagingDataDiffer's own load-state listener: hands each state on to the differ's listeners. */
class f_2(private val differ: w0.i_2) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        for (listener in differ.j_2) listener(value)
        return Unit
    }
}
