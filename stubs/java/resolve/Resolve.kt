// Stands for kotlin-reflect's resolve utilities (DescriptorUtils.getSuperClassDescriptor, OverridingUtil).
package resolve

import descriptors.ClassDescriptor

object ResolveUtils {
    /** The superclass of a class descriptor. */
    fun containingClass(descriptor: ClassDescriptor): ClassDescriptor? =
        throw UnsupportedOperationException("kotlin-reflect DescriptorUtils.getSuperClassDescriptor")
}

abstract class OverridingUtil {
    abstract fun generateOverrides(
        name: names.Name,
        membersFromSupertypes: Collection<*>,
        membersFromCurrent: Collection<*>?,
        current: ClassDescriptor,
        strategy: components.CollectingOverrideStrategy
    )
}
