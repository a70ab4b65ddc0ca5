/*
 * Substitutes only the listed type constructors, mapping each one to a projection built from its
 * type parameter descriptor; every other key gets null, meaning no substitution.
 */
package types

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor

class TypeParameterFilter(val items: ArrayList<TypeConstructor>) :
    TypeSubstitution() {

    override fun get(key: TypeConstructor): TypeProjection? {
        return if (items.contains(key)) {
            val descriptor = key.declarationDescriptor as TypeParameterDescriptor
            createSubstitutedProjection(descriptor)
        } else null
    }

}
