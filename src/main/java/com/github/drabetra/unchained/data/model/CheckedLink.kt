package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of checking a link: the hoster has the file and it can be unrestricted.
 */
@JsonClass(generateAdapter = true)
data class CheckedLink(
    @Json(name = "host")
    val host: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "filename")
    val filename: String,
    @Json(name = "filesize")
    val filesize: Long,
    @Json(name = "supported")
    val supported: Int
)
