package U3

/** Stands for kotlin-reflect's Annotations. */
interface h_2
