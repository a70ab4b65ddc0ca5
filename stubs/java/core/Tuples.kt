// Stands for kotlin.Pair and kotlin.Triple, their parts read as fields.
package core

data class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)

data class ValueTriple(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)
