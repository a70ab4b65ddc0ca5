package com.github.drabetra.unchained.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Another version of a download (e.g. another quality). description is null when the service
 * gives none.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Alternative(
    @Json(name = "id")
    @JvmField val id: String,
    @Json(name = "download")
    @JvmField val url: String,
    @Json(name = "filename")
    @JvmField val name: String,
    @Json(name = "quality")
    @JvmField val description: String?
) : Parcelable
