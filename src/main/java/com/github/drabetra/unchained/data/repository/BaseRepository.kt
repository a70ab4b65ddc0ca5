package com.github.drabetra.unchained.data.repository

import org.json.JSONObject
import result.Either
import retrofit2.Response
import java.io.IOException

/** The repositories that call the web API for the signed-in user send its access token. */
abstract class BaseRepository(private val accessToken: suspend () -> String?) {

    /** The Authorization header; without an access token it throws IllegalArgumentException. */
    protected suspend fun bearer(): String {
        val token = accessToken()
        require(!token.isNullOrBlank()) { "No access token: the user has not signed in" }
        return "Bearer $token"
    }
}

/** The body of a successful answer; null when the service refuses the call or can't be reached. */
internal suspend fun <T> bodyOrNull(call: suspend () -> Response<T>): T? = (resultOf(call) as? Either.Success)?.value

/** The status code of an answer without a body (204 once done); -1 when the service can't be reached. */
internal suspend fun statusOf(call: suspend () -> Response<Unit>): Int = try {
    call().code()
} catch (e: IOException) {
    -1
}

/**
 * The body of a successful answer, or the error code the service refused the call with (its
 * "error_code"; null when the answer has none or the service can't be reached).
 */
internal suspend fun <T> resultOf(call: suspend () -> Response<T>): Either<Int?, T> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) Either.Success(body)
    else Either.Failure(runCatching { JSONObject(response.errorBody()!!.string()).getInt("error_code") }.getOrNull())
} catch (e: IOException) {
    Either.Failure(null)
}
