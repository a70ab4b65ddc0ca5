package com.github.drabetra.unchained.data.remote

import com.github.drabetra.unchained.data.repository.AuthenticationRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import repository.CredentialsRepository

/**
 * When the web API refuses a call that sent an access token (401), gets a new access token with
 * the stored refresh token of a device-code sign-in, stores it and repeats the call once. A
 * private token is not refreshed.
 */
class TokenRefreshAuthenticator(
    private val credentials: () -> CredentialsRepository,
    private val authentication: () -> AuthenticationRepository
) : Authenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        val sent = response.request.header("Authorization") ?: return null
        if (response.priorResponse != null) return null
        val token = runBlocking {
            val stored = credentials().getCredentials()
            when {
                // A private token is stored with "private_token" in its other fields: no refresh token.
                stored.refreshToken.isEmpty() || stored.deviceCode == "private_token" -> null
                // Another call refreshed it meanwhile.
                "Bearer ${stored.accessToken}" != sent -> stored.accessToken.ifEmpty { null }
                else -> authentication().refreshToken(stored.clientId, stored.clientSecret, stored.refreshToken)?.value
                    ?.also { credentials().updateAccessToken(it) }
            }
        } ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
