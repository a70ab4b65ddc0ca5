// Stands for kotlin-reflect's SerializerExtensionProtocol: the proto extensions that hold the
// annotations of constructors, functions and properties.
package serialization

import proto.GeneratedExtension

open class BaseExtensionProtocol(
    @JvmField val constructorAnnotation: GeneratedExtension,
    @JvmField val functionAnnotation: GeneratedExtension,
    @JvmField val propertyAnnotation: GeneratedExtension,
    @JvmField val propertyGetterAnnotation: GeneratedExtension,
    @JvmField val propertySetterAnnotation: GeneratedExtension
)
