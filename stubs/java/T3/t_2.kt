package T3

/** Stand for kotlin-reflect's descriptor types. */
interface u_2
interface I_2
interface E_2
interface e_2
interface o_2
interface y_2

/** Stands for FunctionDescriptor.CopyBuilder: a_4 builds, the others set and return the builder. */
interface t_2 {
    fun a_4(): u_2
    fun C(name: r4.f_2): t_2
    fun d(kind: Int): t_2
    fun n(owner: e_2): t_2
    fun l(type: I4.v_2): t_2
    fun M(): t_2
    fun N(): t_2
    fun O(): t_2
    fun g(visibility: o_2): t_2
    fun L(type: y_2): t_2
    fun R(additionalAnnotations: U3.h_2): t_2
    fun k(receiver: W3.u_2?): t_2
    fun V(): t_2
    fun W(): t_2
    fun u(list: List<*>): t_2
    fun h(): t_2
    fun m(): t_2
}

/** Stands for DeclarationDescriptorVisitor. */
interface m_2 {
    fun D(descriptor: W3.y_2, data: Any?): Any?
    fun b(descriptor: W3.C_2, data: Any?): Any?
    fun o(descriptor: W3.S_2, data: Any?): Any?
    fun F(descriptor: W3.K_2, data: Any?): Any?
    fun I(descriptor: W3.u_2, data: Any?): Any?
    fun H(descriptor: W3.f_2, data: Any?): Any?
    fun c(descriptor: W3.w_2, data: Any?): Any?
    fun B(descriptor: W3.A_2, data: Any?): Any?
    fun G(descriptor: W3.h_2, data: Any?): Any?
    fun S(descriptor: u_2, data: Any?): Any?
    fun U(descriptor: W3.i_2, data: Any?): Any?
    fun q(descriptor: W3.J_2, data: Any?): Any?
    fun z(descriptor: W3.I_2, data: Any?): Any?
}

/** Stands for the package-fragment lookup: i lists a provider's fragments of a package. */
object w_2 {
    @JvmStatic
    fun i(provider: I_2, packageName: Any?): ArrayList<E_2> = ArrayList()
}
