// Stands for kotlin-reflect's special built-in members (load.java.BuiltinSpecialProperties,
// SpecialGenericSignatures, BuiltinMethodsWithSpecialGenericSignature): Kotlin members that Java
// sees under other names.
package specialbuiltins

import descriptors.CallableMember
import descriptorutil.DescriptorUtils
import names.FqName
import names.Name

object BuiltinPropertyMappings {
    @JvmField
    val propertyNames: Map<FqName, Name> = mapOf(
        "kotlin.Enum.name" to "name", "kotlin.Enum.ordinal" to "ordinal",
        "kotlin.collections.Collection.size" to "size", "kotlin.collections.Map.size" to "size",
        "kotlin.CharSequence.length" to "length", "kotlin.collections.Map.keys" to "keySet",
        "kotlin.collections.Map.values" to "values", "kotlin.collections.Map.entries" to "entrySet"
    ).entries.associate { FqName(it.key) to Name(it.value) }

    @JvmField
    val shortNames: Set<Name> = propertyNames.keys.map { Name(it.asString().substringAfterLast('.')) }.toSet()
}

object SpecialGenericSignatures {
    @JvmField
    val jvmNamesBySignature: Map<String, Name> = mapOf(
        "java/lang/Number.toByte()B" to "byteValue", "java/lang/Number.toShort()S" to "shortValue",
        "java/lang/Number.toInt()I" to "intValue", "java/lang/Number.toLong()J" to "longValue",
        "java/lang/Number.toFloat()F" to "floatValue", "java/lang/Number.toDouble()D" to "doubleValue",
        "java/lang/CharSequence.get(I)C" to "charAt", "java/util/List.removeAt(I)Ljava/lang/Object;" to "remove"
    ).mapValues { Name(it.value) }

    @JvmField
    val specialNames: Set<Name> = jvmNamesBySignature.keys.map { Name(it.substringAfter('.').substringBefore('(')) }.toSet()
}

object SpecialBuiltinNames {
    private val erasedParameterNames = setOf(
        "containsAll", "removeAll", "retainAll", "contains", "remove", "containsKey", "containsValue",
        "get", "getOrDefault", "indexOf", "lastIndexOf"
    )

    fun isSpecialName(name: Name) = name.asString() in erasedParameterNames
}

object OverridePredicates {
    @JvmField
    val propertyPredicate: (CallableMember) -> Boolean =
        { BuiltinPropertyMappings.propertyNames.containsKey(DescriptorUtils.fqNameSafe(it)) }

    @JvmField
    val accessorPredicate: (CallableMember) -> Boolean = { propertyPredicate(DescriptorUtils.propertyIfAccessor(it)) }

    /**
     * Any FunctionMember reaches JvmSignatures.signatureOf, which throws here, where
     * kotlin-reflect computes the signature and answers true or false.
     */
    @JvmField
    val functionPredicate: (CallableMember) -> Boolean =
        { it is descriptorsimpl.FunctionMember && support.JvmSignatures.signatureOf(it) in SpecialGenericSignatures.jvmNamesBySignature }

    @JvmField
    val builtinPredicate: (CallableMember) -> Boolean = { SpecialBuiltinNames.isSpecialName(it.getName()) }
}
