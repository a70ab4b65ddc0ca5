package com.github.drabetra.unchained.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A torrent of the user's list. files is given only by the torrent's info, speed and seeders only
 * while it downloads.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class TorrentItem(
    @Json(name = "id")
    @JvmField val id: String,
    @Json(name = "filename")
    @JvmField val filename: String,
    @Json(name = "hash")
    @JvmField val hash: String,
    @Json(name = "bytes")
    @JvmField val bytes: Long,
    @Json(name = "progress")
    @JvmField val progress: Float,
    @Json(name = "status")
    @JvmField val status: String,
    @Json(name = "added")
    @JvmField val added: String,
    @Json(name = "links")
    @JvmField val links: List<String>,
    @Json(name = "downloaded")
    @JvmField val downloaded: Long?,
    @Json(name = "speed")
    @JvmField val speed: Int?,
    @Json(name = "seeders")
    @JvmField val seeders: Int?,
    @Json(name = "files")
    @JvmField val files: List<InnerTorrentFile>?
) : Parcelable
