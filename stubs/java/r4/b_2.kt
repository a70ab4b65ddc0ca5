package r4

/** Stands for kotlin-reflect's ClassId: a its package name. */
class b_2(@JvmField val a: Any?)

/** Stands for kotlin-reflect's Name. */
class f_2
