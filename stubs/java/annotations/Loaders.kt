// Stands for kotlin-reflect's AnnotationAndConstantLoader and ProtoContainer.Class.
package annotations

import members.MemberContainer
import messages.MessageProto
import metadata.PropertyProto
import names.StringResolver

interface AnnotationLoader {
    fun loadClassAnnotations(container: ClassContainer): List<*>

    fun loadAnnotations(proto: metadata.TypeProto, nameResolver: StringResolver): List<*>

    fun loadCallableAnnotations(container: MemberContainer, callableProto: MessageProto, kind: Int, parameterIndex: Int, proto: metadata.ValueParameterProto): List<*>

    fun loadExtensionReceiverAnnotations(container: MemberContainer, proto: MessageProto, kind: Int): List<*>

    fun loadPropertyAnnotationsByKind(container: MemberContainer, proto: MessageProto, kind: Int): List<*>

    fun loadTypeParameterAnnotations(container: MemberContainer, typeParameter: metadata.TypeParameterProto): List<*>

    fun loadEnumEntryAnnotations(container: MemberContainer, proto: PropertyProto): List<*>

    fun loadTypeAliasAnnotations(proto: metadata.TypeAliasProto, nameResolver: StringResolver): List<*>

    fun loadConstructorAnnotations(container: MemberContainer, proto: PropertyProto): List<*>
}

interface ConstantLoader {
    fun loadDefaultValue(container: MemberContainer, proto: PropertyProto, expectedType: types.TypeModel): Any?

    fun loadConstantValue(container: MemberContainer, proto: PropertyProto, expectedType: types.TypeModel): Any?
}

/**
 * Unlike kotlin-reflect's ProtoContainer.Class, this keeps only the class proto and name resolver:
 * no type table, source, outer class, class id or kind.
 */
class ClassContainer(@JvmField val classProto: proto.ExtendableMessage, nameResolver: StringResolver) : MemberContainer(nameResolver)
