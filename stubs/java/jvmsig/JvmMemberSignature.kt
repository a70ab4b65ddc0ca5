// Stands for kotlin-metadata's JvmMemberSignature: a member's name and JVM descriptor.
package jvmsig

abstract class JvmMemberSignature(val name: String, val desc: String)
