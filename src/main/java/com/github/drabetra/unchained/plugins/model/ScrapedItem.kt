package com.github.drabetra.unchained.plugins.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An item a search plugin scraped from a site: its texts and its magnet, torrent and hosting links. */
@Parcelize
data class ScrapedItem(
    val name: String?,
    val size: String? = null,
    val seeders: String? = null,
    val leechers: String? = null,
    val magnets: List<String>? = null,
    val torrents: List<String>? = null,
    val hosting: List<String>? = null
) : Parcelable
