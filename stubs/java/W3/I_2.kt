package W3

/** Stand for kotlin-reflect's descriptor implementations that a DeclarationDescriptorVisitor visits. */
abstract class I_2 {
    @JvmField
    var C: Any? = null

    @JvmField
    var D: Any? = null

    @JvmField
    var o: Boolean = false
}

abstract class y_2
abstract class C_2
abstract class S_2
abstract class f_2
abstract class w_2
abstract class A_2
abstract class h_2
abstract class u_2
abstract class K_2 : T3.u_2
abstract class i_2 : T3.u_2
abstract class J_2 : T3.u_2
