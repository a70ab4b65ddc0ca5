package K4

/** Stands for kotlin-reflect's ErrorFunctionDescriptor. */
abstract class c_2 : T3.u_2
