/*
 * Describes a user account with nine required, non-null fields. Moshi maps it from JSON,
 * @Parcelize lets it travel in Intents and Bundles, and @Keep stops shrinking tools from removing
 * or renaming it.
 */
package com.github.drabetra.unchained.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class User(
    @Json(name = "id")
    val id: Int,
    @Json(name = "username")
    val username: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "points")
    val points: Int,
    @Json(name = "locale")
    val locale: String,
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "premium")
    val premium: Int,
    @Json(name = "expiration")
    val expiration: String
) : Parcelable
