package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The client id and secret granted to this device once the user has entered its code.
 */
@JsonClass(generateAdapter = true)
data class Secrets(
    @Json(name = "client_id")
    @JvmField val clientId: String,
    @Json(name = "client_secret")
    @JvmField val secret: String
)
