// Stands for okhttp's internal immutableListOf.
package util

object CollectionUtils {
    fun <T> immutableListOf(vararg elements: T): List<T> = java.util.Collections.unmodifiableList(elements.toList())
}
