package A

/** Stands for an R8 outline of the Kotlin runtime: the error for a list that should have been empty. */
object f_2 {
    @JvmStatic
    fun e(iterator: Iterator<*>): Throwable = IllegalStateException("Unexpected element: " + iterator.next())
}
