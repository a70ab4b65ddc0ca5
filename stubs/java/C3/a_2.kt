package C3

/** Stands for kotlin-reflect's KotlinReflectionInternalError. */
class a_2(message: String) : Error(message)
