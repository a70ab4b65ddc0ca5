// Stands for kotlin-reflect's MemberSignature: a member's name joined with its descriptor.
package signatures

data class MemberSignature(val signature: String)
