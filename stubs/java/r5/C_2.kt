package r5

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.Closeable

/** Stands for okhttp3's ResponseBody: h reads it as a string. */
class C_2(@JvmField val body: ResponseBody) {
    fun h(): String = body.string()
}

/** Stands for okhttp3's Response: p its body. */
class A_2(@JvmField val response: Response) : Closeable {
    @JvmField
    val p: C_2? = response.body?.let { C_2(it) }

    override fun close() = response.close()
}

/** Stands for okhttp3's OkHttpClient: c makes the call of a request. */
class B_2(@JvmField val client: OkHttpClient) {
    fun c(request: k4.d_2): D_2 = D_2(client.newCall(request.request))
}

/** Stands for okhttp3's Call: f executes it. */
class D_2(@JvmField val call: Call) {
    fun f(): A_2 = A_2(call.execute())
}

