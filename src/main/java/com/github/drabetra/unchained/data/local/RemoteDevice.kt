package com.github.drabetra.unchained.data.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A row of the table remote_device; services is the count of its services, when known. */
@Parcelize
data class RemoteDevice(
    val id: Int,
    val name: String,
    val address: String,
    val isDefault: Boolean,
    val services: Int? = null
) : Parcelable
