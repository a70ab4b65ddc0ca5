// Stands for kotlin-stdlib's ClassBasedDeclarationContainer and Reflection's class factory.
package runtime

interface ClassContainer {
    fun jvmClass(): Class<*>
}

object ReflectionBridge {
    class Factory {
        fun kotlinClassOf(jClass: Class<*>): reflection.KotlinClass = ClassReference(jClass)
    }

    private class ClassReference(private val jClass: Class<*>) : reflection.KotlinClass, ClassContainer {
        override fun jvmClass() = jClass

        /**
         * Unlike the stdlib's boxed comparison, int and Integer references differ here.
         */
        override fun equals(other: Any?) = other is ClassReference && other.jClass == jClass

        override fun hashCode() = jClass.hashCode()
    }

    @JvmField
    val factory = Factory()
}
