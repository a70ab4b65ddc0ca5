package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device-code answer of the sign-in: the user enters clientId (the user code) at
 * verificationUrl, then deviceCode is traded for the client's secrets every interval seconds.
 */
@JsonClass(generateAdapter = true)
data class Authentication(
    @Json(name = "device_code")
    @JvmField val deviceCode: String,
    @Json(name = "user_code")
    @JvmField val clientId: String,
    @Json(name = "interval")
    @JvmField val interval: Int,
    @Json(name = "expires_in")
    @JvmField val expiresIn: Int,
    @Json(name = "verification_url")
    @JvmField val verificationUrl: String
)
