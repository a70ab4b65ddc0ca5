package com.github.drabetra.unchained.data.repository

import com.github.drabetra.unchained.data.model.CheckedLink
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.remote.WebApi
import result.Either

/** Hoster links: whether the service can fetch one, and its direct download. */
class UnrestrictRepository(private val api: WebApi, accessToken: suspend () -> String?) : BaseRepository(accessToken) {

    /** Null when the link is unsupported or its file is gone. Needs no sign-in. */
    suspend fun checkLink(link: String): CheckedLink? = bodyOrNull { api.checkLink(link) }

    /** The direct download of a hoster link; it is added to the downloads list. */
    suspend fun getUnrestrictedLink(link: String): DownloadItem? = bodyOrNull { api.unrestrictLink(bearer(), link) }

    /** The same download, or the error code the service refused the link with. */
    suspend fun unrestrict(link: String): Either<Int?, DownloadItem> = resultOf { api.unrestrictLink(bearer(), link) }
}
