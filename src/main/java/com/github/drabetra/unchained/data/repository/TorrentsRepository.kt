package com.github.drabetra.unchained.data.repository

import com.github.drabetra.unchained.data.model.KodiResponse
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.model.UploadedTorrent
import com.github.drabetra.unchained.data.remote.WebApi
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TorrentsRepository(private val api: WebApi, accessToken: suspend () -> String?) : BaseRepository(accessToken) {

    suspend fun getTorrentsList(offset: Int = 0, limit: Int = 50): List<TorrentItem>? =
        bodyOrNull { api.getTorrents(bearer(), offset, limit) }

    /** The torrent with its files. */
    suspend fun getTorrentInfo(id: String): TorrentItem? = bodyOrNull { api.getTorrentInfo(bearer(), id) }

    suspend fun addMagnet(magnet: String): UploadedTorrent? = bodyOrNull { api.addMagnet(bearer(), magnet) }

    /** Uploads the content of a .torrent file. */
    suspend fun addTorrent(content: ByteArray): UploadedTorrent? =
        bodyOrNull { api.addTorrent(bearer(), content.toRequestBody("application/x-bittorrent".toMediaType())) }

    /** Picks the files to download: their ids joined by commas, or "all". 204 once done. */
    suspend fun selectFiles(id: String, files: String = "all"): Int = statusOf { api.selectFiles(bearer(), id, files) }

    /** The answer's status code: 204 once deleted. */
    suspend fun deleteTorrent(id: String): Int = statusOf { api.deleteTorrent(bearer(), id) }

    /**
     * Asks the Kodi device at http://ip:controlPort/basePath for its JSON-RPC version, with basic
     * auth when credentials are set; null when it refuses or can't be reached.
     */
    suspend fun testKodi(ip: String, controlPort: Int, basePath: String, username: String?, password: String?): KodiResponse? {
        val auth = if (username != null || password != null) Credentials.basic(username ?: "", password ?: "") else null
        val request = """{"jsonrpc":"2.0","method":"JSONRPC.Version","id":1}""".toRequestBody("application/json".toMediaType())
        return bodyOrNull { api.callKodi("http://$ip:$controlPort/${basePath.removePrefix("/")}", auth, request) }
    }
}
