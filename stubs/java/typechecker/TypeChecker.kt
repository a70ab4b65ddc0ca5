// Stands for kotlin-reflect's type checker (types.checker): supertype paths and subtyping.
package typechecker

import types.KotlinType
import types.TypeConstructor

class SubtypePathNode(val type: KotlinType, val previous: SubtypePathNode?)

object TypeCheckerUtils {
    @JvmStatic
    fun reportNull(index: Int): Nothing =
        throw IllegalArgumentException("Argument $index of TypeCheckingProcedure must not be null")

    fun debugInfo(constructor: TypeConstructor) =
        "type: $constructor hashCode: ${constructor.hashCode()} javaClass: ${constructor.javaClass.name}"
}

interface KotlinTypeChecker {
    fun isSubtypeOf(subtype: KotlinType, supertype: KotlinType): Boolean
}

object TypeCheckers {
    @JvmField
    val DEFAULT: KotlinTypeChecker = object : KotlinTypeChecker {
        // Throws for every pair, where kotlin-reflect's KotlinTypeChecker.DEFAULT answers whether
        // the subtype relation holds.
        override fun isSubtypeOf(subtype: KotlinType, supertype: KotlinType): Boolean =
            throw UnsupportedOperationException("kotlin-reflect KotlinTypeChecker.DEFAULT")
    }
}
