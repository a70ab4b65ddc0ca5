package com.github.drabetra.unchained.data.repository

import com.github.drabetra.unchained.data.model.Authentication
import com.github.drabetra.unchained.data.model.Secrets
import com.github.drabetra.unchained.data.model.Token
import com.github.drabetra.unchained.data.remote.WebApi

/** The device-code sign-in: a code for the user, then this device's secrets, then its tokens. */
class AuthenticationRepository(private val api: WebApi) {

    suspend fun getVerificationCode(): Authentication? = bodyOrNull { api.getAuthentication(OPEN_SOURCE_CLIENT_ID) }

    suspend fun getSecrets(deviceCode: String): Secrets? = bodyOrNull { api.getSecrets(OPEN_SOURCE_CLIENT_ID, deviceCode) }

    suspend fun getToken(clientId: String, clientSecret: String, deviceCode: String): Token? =
        bodyOrNull { api.getToken(clientId, clientSecret, deviceCode) }

    suspend fun refreshToken(clientId: String, clientSecret: String, refreshToken: String): Token? =
        bodyOrNull { api.getToken(clientId, clientSecret, refreshToken) }

    companion object {
        /** The client id the service gives open-source apps for the device-code sign-in. */
        const val OPEN_SOURCE_CLIENT_ID = "X245A4XAIBGVM"
    }
}
