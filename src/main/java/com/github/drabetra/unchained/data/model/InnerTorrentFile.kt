package com.github.drabetra.unchained.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One file of a torrent; selected is 1 for the files picked for download.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class InnerTorrentFile(
    @Json(name = "id")
    @JvmField val id: Int,
    @Json(name = "path")
    @JvmField val path: String,
    @Json(name = "bytes")
    @JvmField val bytes: Long,
    @Json(name = "selected")
    @JvmField val selected: Int
) : Parcelable
