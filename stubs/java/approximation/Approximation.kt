// Stands for kotlin-reflect's captured-type approximation (typesApproximation).
package approximation

class ApproximationBounds(val lower: Any, val upper: Any)

class TypeArgument(
    val typeParameter: descriptors.TypeParameter,
    val inType: types.KotlinType,
    val outType: types.KotlinType
)
