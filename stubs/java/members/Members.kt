// Stands for kotlin-reflect's ProtoContainer (a member's container with its name resolver) and the
// map that SignatureEnhancementBuilder fills with method enhancements by signature.
package members

open class MemberContainer(@JvmField val nameResolver: names.StringResolver)

class SignatureRegistry {
    @JvmField
    val signatures: MutableMap<String, signatures.MethodEnhancement> = LinkedHashMap()
}
