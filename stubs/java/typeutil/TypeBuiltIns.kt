// Stands for kotlin-reflect's TypeUtilsKt.getBuiltIns.
package typeutil

object TypeBuiltIns {
    /**
     * Always throws; kotlin-reflect returns the type's built-ins.
     */
    fun builtInsOf(type: types.KotlinType): builtins.KotlinBuiltIns =
        throw UnsupportedOperationException("kotlin-reflect TypeUtilsKt.getBuiltIns")
}
