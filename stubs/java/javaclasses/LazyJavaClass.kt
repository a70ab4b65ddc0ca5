// Stands for kotlin-reflect's LazyJavaClassDescriptor (a class read from Java).
package javaclasses

interface LazyJavaClass : descriptors.ClassDescriptor
