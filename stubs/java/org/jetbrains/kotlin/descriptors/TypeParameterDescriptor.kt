// Stands for kotlin-reflect's TypeParameterDescriptor: only what a star projection reads.
package org.jetbrains.kotlin.descriptors

interface TypeParameterDescriptor {
    fun starProjectionType(): types.KotlinType
}
