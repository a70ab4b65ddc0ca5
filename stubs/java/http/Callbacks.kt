// Stands for okhttp's Callback and Response as Retrofit's call callback sees them.
package http

interface HttpCallback {
    fun executeAndDeliver(call: connection.ActiveCall, response: HttpResponse)

    fun onFailure(call: connection.ActiveCall, e: java.io.IOException)
}

abstract class HttpResponse
