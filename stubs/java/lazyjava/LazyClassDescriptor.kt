// Stands for kotlin-reflect's LazyJavaClassDescriptor as the static-member scope's owner.
package lazyjava

interface LazyClassDescriptor : descriptors.ClassDescriptor
