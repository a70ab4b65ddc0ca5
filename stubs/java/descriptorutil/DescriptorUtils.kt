// Stands for kotlin-reflect's DescriptorUtilsKt: lookups over the descriptor tree, which only
// kotlin-reflect itself holds.
package descriptorutil

import descriptors.CallableMember

/**
 * Every method here throws UnsupportedOperationException, where kotlin-reflect's returns the
 * looked-up member, name or built-ins.
 */
object DescriptorUtils {
    fun propertyIfAccessor(member: CallableMember): CallableMember =
        throw UnsupportedOperationException("kotlin-reflect DescriptorUtilsKt.propertyIfAccessor")

    fun firstOverridden(member: CallableMember, predicate: (CallableMember) -> Boolean): CallableMember? =
        throw UnsupportedOperationException("kotlin-reflect DescriptorUtilsKt.firstOverridden")

    fun fqNameSafe(member: CallableMember): names.FqName =
        throw UnsupportedOperationException("kotlin-reflect DescriptorUtilsKt.fqNameSafe")

    fun builtIns(parameter: descriptors.TypeParameter): builtins.KotlinBuiltIns =
        throw UnsupportedOperationException("kotlin-reflect DescriptorUtilsKt.builtIns")
}
