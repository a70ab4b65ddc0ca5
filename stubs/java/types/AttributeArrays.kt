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

/** The id registry of attribute keys (kotlin-reflect's TypeRegistry) is the annotation loader's int-built kind. */
typealias MemberAnnotationLoader = app.db.queries.MemberAnnotationLoader
