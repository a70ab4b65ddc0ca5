package e3

import com.squareup.moshi.JsonAdapter

/** Stands for Moshi, built from its builder: a gives the adapter of a type. */
class y_2(builder: E3.z_2) {
    private val moshi = builder.builder.build()

    fun <T> a(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
