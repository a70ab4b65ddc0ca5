package F4

/** Stands for kotlin-reflect's DeserializedPackageFragment: r its class data finder. */
class c_2 : T3.E_2 {
    @JvmField
    var r: E4.f_2? = null
}
