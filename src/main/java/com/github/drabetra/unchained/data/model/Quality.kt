package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The address of one streaming format.
 */
@JsonClass(generateAdapter = true)
data class Quality(
    @Json(name = "full")
    val full: String
)
