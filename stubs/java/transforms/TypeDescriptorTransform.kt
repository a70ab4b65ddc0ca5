// Stands for kotlin-reflect's escapeClassName: a class's internal name as a JVM descriptor.
package transforms

object TypeDescriptorTransform : (String) -> CharSequence {
    override fun invoke(name: String): CharSequence = if (name.length > 1) "L$name;" else name
}
