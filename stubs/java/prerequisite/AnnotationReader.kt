// Stands for kotlin-reflect's AnnotationDeserializer and NotFoundClasses: turning annotation and
// constant protos into descriptors is kotlin-reflect's own work and says so when reached.
package prerequisite

class MissingClasses

class AnnotationReader(private val module: modules.ModuleInfo, private val notFoundClasses: MissingClasses?) {
    fun deserializeAnnotation(proto: metadata.AnnotationProto, nameResolver: names.StringResolver): descriptors.AnnotationEntry =
        throw UnsupportedOperationException("kotlin-reflect AnnotationDeserializer.deserializeAnnotation")

    fun resolveValue(expectedType: types.TypeModel?, value: metadata.ConstantValueProto, nameResolver: names.StringResolver): Any? =
        throw UnsupportedOperationException("kotlin-reflect AnnotationDeserializer.resolveValue")
}
