// Stands for kotlin-reflect's metadata protos (ProtoBuf.*): the messages annotations are read from,
// and the string and qualified-name tables that names are resolved against.
package metadata

abstract class TypeProto : proto.ExtendableMessage()

abstract class TypeAliasProto : proto.ExtendableMessage()

abstract class ValueParameterProto : proto.ExtendableMessage()

abstract class TypeParameterProto : proto.ExtendableMessage()

abstract class FunctionProto : proto.ExtendableMessage(), messages.MessageProto

abstract class PropertyProto : proto.ExtendableMessage(), messages.MessageProto

abstract class ConstructorProto : proto.ExtendableMessage(), messages.MessageProto

abstract class AnnotationProto

abstract class ConstantValueProto

class StringTableProto(@JvmField val strings: List<String>)

class QualifiedNameTable(@JvmField val names: List<QualifiedNameEntry>)

class QualifiedNameEntry(@JvmField val shortNameIndex: Int, @JvmField val kind: QualifiedNameKind?, @JvmField val parentIndex: Int)

enum class QualifiedNameKind { CLASS, PACKAGE, LOCAL }
