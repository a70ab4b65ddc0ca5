package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The access token (value) sent with each call, and the refresh token that renews it.
 */
@JsonClass(generateAdapter = true)
data class Token(
    @Json(name = "access_token")
    @JvmField val value: String,
    @Json(name = "expires_in")
    @JvmField val expiresIn: Int,
    @Json(name = "token_type")
    @JvmField val tokenType: String,
    @Json(name = "refresh_token")
    @JvmField val refreshToken: String
)
