/*
 * Pairs a string id with a uri; Moshi maps it from JSON and @Parcelize makes it Parcelable.
 */
package com.github.drabetra.unchained.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UploadedTorrent(
    @Json(name = "id")
    val id: String,
    @Json(name = "uri")
    val uri: String
) : Parcelable
