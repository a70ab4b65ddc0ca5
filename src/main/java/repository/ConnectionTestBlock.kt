package repository

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import result.Either

/**
 * Tests a media-player device's service: a GET of http://address:port/path, with basic auth when
 * credentials are set. Failure with the status code when the device refuses it; a device that
 * can't be reached throws. Runs the blocking call on the caller's dispatcher.
 */
@Suppress("UNUSED_PARAMETER")
class ConnectionTestBlock(
    private val username: String?,
    private val password: String?,
    private val address: String,
    private val port: Int,
    private val path: String,
    private val client: OkHttpClient,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Either<Int, Int> {

    override suspend fun invoke(scope: CoroutineScope): Either<Int, Int> {
        val request = Request.Builder().url("http://$address:$port/${path.removePrefix("/")}")
        if (username != null || password != null) request.header("Authorization", Credentials.basic(username ?: "", password ?: ""))
        client.newCall(request.build()).execute().use { response ->
            return if (response.isSuccessful) Either.Success(response.code) else Either.Failure(response.code)
        }
    }
}
