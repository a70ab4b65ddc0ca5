// Stands for kotlin-reflect's CapturedTypeConstructor: a type constructor holding a captured projection.
package inference

interface CapturedTypeConstructor : types.TypeConstructor {
    fun projection(): types.TypeProjection
}

/** Stands for kotlin-reflect's wrapWithCapturingSubstitution. */
fun wrapWithCapturingSubstitution(substitution: types.TypeSubstitution): types.TypeSubstitution =
    throw UnsupportedOperationException("kotlin-reflect CapturedTypeConstructorKt.wrapWithCapturingSubstitution")
