package com.github.drabetra.unchained.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The streaming addresses of a download, one per format.
 */
@JsonClass(generateAdapter = true)
data class Stream(
    @Json(name = "apple")
    val apple: Quality,
    @Json(name = "dash")
    val dash: Quality,
    @Json(name = "liveMP4")
    val liveMP4: Quality,
    @Json(name = "h264WebM")
    val h264WebM: Quality
)
