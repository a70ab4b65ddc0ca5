// Stands for kotlin-reflect's descriptor interfaces (kotlin.reflect.jvm.internal.impl.descriptors):
// only the members the app's copies of its code call.
package descriptors

interface CallableMember {
    fun getName(): names.Name

    fun containingDeclaration(): Any
}

interface OverridableMember : CallableMember

interface PropertyMember : CallableMember

interface PropertyAccessor : CallableMember

interface ClassDescriptor {
    fun defaultType(): types.SimpleType

    fun constructors(): Collection<*>
}

interface TypeParameter {
    fun variance(): types.Variance?
}

interface PackageScopeOwner

interface AnnotationEntry : annotations.AnnotationEntry
