// Stands for kotlin-reflect's Name and FqName: a name's text, compared by value.
package names

class Name(private val name: String) {
    fun asString() = name

    override fun equals(other: Any?) = other is Name && other.name == name

    override fun hashCode() = name.hashCode()

    override fun toString() = name
}

class FqName(private val fqName: String) {
    fun asString() = fqName

    override fun equals(other: Any?) = other is FqName && other.fqName == fqName

    override fun hashCode() = fqName.hashCode()

    override fun toString() = fqName
}

/** Stands for kotlin-reflect's NameResolver: strings and qualified class names of a proto's tables. */
interface StringResolver {
    fun getStringAt(index: Int): String

    fun hasFlag(index: Int): Boolean

    fun getQualifiedName(index: Int): String
}
