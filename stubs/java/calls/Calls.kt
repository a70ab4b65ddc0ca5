// Stands for Retrofit's OkHttpCall, Callback, Response and Utils.throwIfFatal.
package calls

abstract class HttpCall {
    abstract fun parseResponse(response: http.HttpResponse): CallResponse
}

interface CallCallback {
    fun onResponse(call: HttpCall, response: CallResponse)

    fun onFailure(call: HttpCall, t: Throwable)
}

abstract class CallResponse

object CallUtils {
    /** Errors the VM or class loading raised are not delivered to a callback: they are thrown on. */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        if (t is VirtualMachineError || t is LinkageError) throw t
    }
}
