// Stands for kotlin-stdlib's kotlin.collections.builders.ListBuilder: a list that is built, then
// frozen read-only.
package builders

class ListBuilderImpl(initialCapacity: Int) : java.util.ArrayList<Any?>(initialCapacity) {
    var isReadOnly = false

    val length: Int
        get() = size

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val EMPTY = ListBuilderImpl(0).also { it.isReadOnly = true }
    }
}
