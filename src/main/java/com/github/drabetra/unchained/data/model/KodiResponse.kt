package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Kodi device's JSON-RPC answer: the id of the request it answers and its result, e.g.
 * {"version": {"major": 13, "minor": 5, "patch": 0}} for JSONRPC.Version.
 */
@JsonClass(generateAdapter = true)
data class KodiResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "jsonrpc")
    val jsonrpc: String,
    @Json(name = "result")
    val result: Any?
)
