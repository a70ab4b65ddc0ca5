// Stands for kotlin-reflect's KotlinBuiltIns: the built-in types of one module.
package builtins

abstract class KotlinBuiltIns {
    abstract fun nothingType(): types.SimpleType

    abstract fun nullableAnyType(): types.SimpleType

    /**
     * isBuiltIn, isNothing and isAny throw here, where kotlin-reflect returns true or false.
     */
    companion object {
        @JvmStatic
        fun isBuiltIn(descriptor: Any): Boolean =
            throw UnsupportedOperationException("kotlin-reflect KotlinBuiltIns.isBuiltIn")

        @JvmStatic
        fun isNothing(type: types.KotlinType): Boolean =
            throw UnsupportedOperationException("kotlin-reflect KotlinBuiltIns.isNothing")

        @JvmStatic
        fun isAny(type: types.KotlinType): Boolean =
            throw UnsupportedOperationException("kotlin-reflect KotlinBuiltIns.isAny")

        @JvmStatic
        fun reportNull(index: Int): Nothing =
            throw IllegalArgumentException("Argument $index of KotlinBuiltIns must not be null")
    }
}
