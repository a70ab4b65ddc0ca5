// Stands for kotlin-stdlib's KClass.
package reflection

interface KotlinClass
