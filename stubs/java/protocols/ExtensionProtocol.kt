// Stands for kotlin-reflect's serializer extension protocol with the extensions of classes, types,
// parameters, type parameters, type aliases and property constants.
package protocols

import proto.GeneratedExtension

class ExtensionProtocol(
    constructorAnnotation: GeneratedExtension,
    functionAnnotation: GeneratedExtension,
    propertyAnnotation: GeneratedExtension,
    propertyGetterAnnotation: GeneratedExtension,
    propertySetterAnnotation: GeneratedExtension,
    @JvmField val classAnnotation: GeneratedExtension,
    @JvmField val typeAnnotation: GeneratedExtension,
    @JvmField val parameterAnnotation: GeneratedExtension,
    @JvmField val typeParameterAnnotation: GeneratedExtension,
    @JvmField val typeAliasAnnotation: GeneratedExtension,
    @JvmField val constantValue: GeneratedExtension
) : serialization.BaseExtensionProtocol(
    constructorAnnotation, functionAnnotation, propertyAnnotation, propertyGetterAnnotation, propertySetterAnnotation
)
