package F4

import timber.log.Timber

/** Stands for timber's Timber.Forest (the messages were left out): o logs at debug, q at error level. */
class d_2 {
    companion object {
        @JvmStatic
        fun o(args: Array<Any?>) = Timber.d("", *args)

        @JvmStatic
        fun q(args: Array<Any?>) = Timber.e("", *args)
    }
}

/** Stands for kotlin-reflect's DeserializedPackageFragment: r its class data finder. */
class c_2 : T3.E_2 {
    @JvmField
    var r: E4.f_2? = null
}
