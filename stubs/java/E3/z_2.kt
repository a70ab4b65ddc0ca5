package E3

import com.squareup.moshi.Moshi

/** Stands for a merged class; kind 2 is Moshi.Builder. */
class z_2(@JvmField val kind: Int, flag: Boolean) {
    @JvmField
    val builder = Moshi.Builder()
}
