/*
 * Fetches the signed-in user's account; the result is null when the call is refused or the service
 * is unreachable, and bearer() throws when there is no access token.
 */
package com.github.drabetra.unchained.data.repository

import com.github.drabetra.unchained.data.model.User
import com.github.drabetra.unchained.data.remote.WebApi

class UserRepository(private val api: WebApi, accessToken: suspend () -> String?) : BaseRepository(accessToken) {

    suspend fun getUserInfo(): User? = bodyOrNull { api.getUser(bearer()) }
}
