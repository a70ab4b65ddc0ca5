/*
 * Pairs a signature string with an integer versionCode, both required, for Moshi JSON mapping.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionData(
    @Json(name = "signature")
    val signature: String,
    @Json(name = "versionCode")
    val versionCode: Int
)
