// Stands for kotlin-reflect's type attributes and their small id-indexed array maps
// (kotlin.reflect.jvm.internal.impl.util.ArrayMap family): empty, one element, then an array.
package types

abstract class Attribute

abstract class ArrayMapBase<in T> {
    abstract fun size(): Int

    abstract fun put(index: Int, value: T)
}

object EmptyArrayMap : ArrayMapBase<Any?>() {
    override fun size() = 0

    override fun put(index: Int, value: Any?) = throw IllegalStateException("An empty map is replaced, not filled")
}

class OneElementArrayMap<T>(val key: Int, val value: T) : ArrayMapBase<T>() {
    override fun size() = 1

    override fun put(index: Int, value: T) = throw IllegalStateException("A one-element map is replaced, not filled")
}

class ArrayMap<T> : ArrayMapBase<T>() {
    var values: Array<Any?> = arrayOfNulls(20)
    var size = 0

    override fun size() = size

    override fun put(index: Int, value: T) {
        if (index >= values.size) values = values.copyOf(maxOf(index + 1, values.size * 2))
        if (values[index] == null) size++
        values[index] = value
    }
}

abstract class AttributeArrayOwner<T> {
    var kind: ArrayMapBase<T> = EmptyArrayMap
}

/**
 * The id registry of attribute keys (kotlin-reflect's TypeRegistry): each key name gets the next
 * id once. It plays the default role of app.db.queries.MemberAnnotationLoader(int), which is not
 * in the build yet.
 */
class MemberAnnotationLoader(private val kind: Int) {
    private val ids = java.util.concurrent.ConcurrentHashMap<String, Int>()
    private val next = java.util.concurrent.atomic.AtomicInteger(0)

    fun getOrAssignId(key: String): Int = ids[key] ?: synchronized(ids) { ids.getOrPut(key) { next.getAndIncrement() } }
}
