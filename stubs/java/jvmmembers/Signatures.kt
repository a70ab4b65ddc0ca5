// Stands for kotlin-metadata's JvmMemberSignature.Method and .Field.
package jvmmembers

class MethodSignature(name: String, desc: String) : jvmsig.JvmMemberSignature(name, desc)

class FieldSignature(name: String, desc: String) : jvmsig.JvmMemberSignature(name, desc)
