// Stands for kotlin-reflect's wrapWithCapturingSubstitution.
package navigation

object NavControllerExtensions {
    @JvmStatic
    fun wrapWithCapturing(substitution: types.TypeSubstitution): types.TypeSubstitution =
        throw UnsupportedOperationException("kotlin-reflect CapturedTypeConstructorKt.wrapWithCapturingSubstitution")
}
