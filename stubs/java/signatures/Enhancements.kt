// Stands for kotlin-reflect's signature enhancement builders: a function's parameter and return
// descriptors with their type qualifiers, and the enhancement built from them.
package signatures

class TypeQualifiers

class MethodEnhancement(val returnQualifiers: TypeQualifiers?, val parameterQualifiers: List<TypeQualifiers?>, val extraInfo: Any?)

class MethodSignatureBuilder(owner: app.db.queries.MemberAnnotationLoader, @JvmField val name: String, @JvmField val extraInfo: Any?) {
    @JvmField
    val parameters = ArrayList<core.ValuePair>()

    @JvmField
    var returnInfo = core.ValuePair("V", null)
}
