package com.github.drabetra.unchained.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * An unrestricted link: one entry of the downloads list, or the answer of unrestricting a link.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class DownloadItem(
    @Json(name = "id")
    @JvmField val id: String,
    @Json(name = "filename")
    @JvmField val fileName: String,
    @Json(name = "mimeType")
    @JvmField val mimeType: String?,
    @Json(name = "filesize")
    @JvmField val fileSize: Long,
    @Json(name = "link")
    @JvmField val link: String,
    @Json(name = "host")
    @JvmField val host: String,
    @Json(name = "host_icon")
    @JvmField val hostIcon: String?,
    @Json(name = "chunks")
    @JvmField val chunks: Int,
    @Json(name = "download")
    @JvmField val downloadUrl: String,
    @Json(name = "streamable")
    @JvmField val streamable: Int?,
    @Json(name = "type")
    @JvmField val type: String?,
    @Json(name = "alternative")
    @JvmField val alternatives: List<Alternative>?,
    @Json(name = "status")
    @JvmField val status: Int?
) : Parcelable
