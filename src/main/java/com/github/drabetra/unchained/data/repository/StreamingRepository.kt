package com.github.drabetra.unchained.data.repository

import com.github.drabetra.unchained.data.model.Stream
import com.github.drabetra.unchained.data.remote.WebApi

class StreamingRepository(private val api: WebApi, accessToken: suspend () -> String?) : BaseRepository(accessToken) {

    /** The streaming addresses of the download with this id; null for one that can't be streamed. */
    suspend fun getStream(id: String): Stream? = bodyOrNull { api.getStream(bearer(), id) }
}
