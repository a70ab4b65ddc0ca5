// Stands for kotlin-reflect's Annotations and AnnotationDescriptor.
package annotations

interface AnnotationEntry {
    fun fqName(): names.FqName?
}

interface AnnotationSet : Iterable<AnnotationEntry> {
    fun findAnnotation(fqName: names.FqName): AnnotationEntry? = firstOrNull { it.fqName() == fqName }
}
