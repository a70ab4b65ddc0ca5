package com.github.drabetra.unchained.data.repository

import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.remote.WebApi

/** The user's downloads (the links unrestricted so far). */
class DownloadRepository(private val api: WebApi, accessToken: suspend () -> String?) : BaseRepository(accessToken) {

    suspend fun getDownloads(offset: Int = 0, limit: Int = 50): List<DownloadItem>? =
        bodyOrNull { api.getDownloads(bearer(), offset, limit) }

    /** The answer's status code: 204 once deleted. */
    suspend fun deleteDownload(id: String): Int = statusOf { api.deleteDownload(bearer(), id) }
}
