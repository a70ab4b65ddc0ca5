/*
 * These only keep a container and descriptor, unlike kotlin-reflect's working callables.
 */
package N3

/** Stand for kotlin-reflect's KDeclarationContainerImpl and the callables it creates. */
abstract class G_2

class I_2(@JvmField val container: G_2, @JvmField val descriptor: T3.u_2)
class K_2(@JvmField val container: G_2, @JvmField val descriptor: W3.I_2)
class M(@JvmField val container: G_2, @JvmField val descriptor: W3.I_2)
class O_2(@JvmField val container: G_2, @JvmField val descriptor: W3.I_2)
class b0_2(@JvmField val container: G_2, @JvmField val descriptor: W3.I_2)
class e0_2(@JvmField val container: G_2, @JvmField val descriptor: W3.I_2)
class h0_2(@JvmField val container: G_2, @JvmField val descriptor: W3.I_2)
