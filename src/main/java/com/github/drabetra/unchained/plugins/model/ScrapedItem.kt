package com.github.drabetra.unchained.plugins.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An item a search plugin scraped from a site: its texts and its magnet, torrent and hosting links. */
@Parcelize
data class ScrapedItem(
    val name: String?,
    val size: String?,
    val seeders: String?,
    val leechers: String?,
    val magnets: List<String>,
    val torrents: List<String>,
    val hosting: List<String>
) : Parcelable
