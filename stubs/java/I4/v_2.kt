package I4

/** Stands for kotlin-reflect's KotlinType. */
abstract class v_2
