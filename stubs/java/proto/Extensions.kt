// Stands for kotlin-reflect's shaded protobuf extendable messages and their extensions.
package proto

interface ExtensionDescriptor {
    val isRepeated: Boolean
}

class FieldSet {
    val fieldMap: MutableMap<ExtensionDescriptor, Any?> = HashMap()
}

abstract class GeneratedExtension {
    abstract val descriptor: ExtensionDescriptor

    /** Converts one stored element to the extension's value type. */
    abstract fun fromFieldSetType(value: Any?): Any?
}

abstract class ExtendableMessage {
    abstract val extensions: FieldSet

    abstract fun verifyExtension(extension: GeneratedExtension)

    abstract fun hasExtension(extension: GeneratedExtension): Boolean

    abstract fun getExtension(extension: GeneratedExtension): Any?
}
