// Stands for kotlin-reflect's CapturedTypeConstructor: a type constructor holding a captured projection.
package inference

interface CapturedTypeConstructor : types.TypeConstructor {
    fun projection(): types.TypeProjection
}
