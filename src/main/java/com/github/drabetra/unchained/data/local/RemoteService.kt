package com.github.drabetra.unchained.data.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A row of the table remote_service: one player service (of a type) on a remote device. */
@Parcelize
data class RemoteService(
    val device: Int,
    val name: String,
    val port: Int,
    val username: String?,
    val password: String?,
    val type: Int,
    val isDefault: Boolean
) : Parcelable
