/*
 * Declares the service's web API as Retrofit suspend calls, each returning a Retrofit Response, so
 * the repositories' bodyOrNull, statusOf and resultOf can read the status code and the error body
 * as well as the parsed body. The sign-in calls pass the client id as a query or form field, and
 * AuthenticationRepository runs them in order: getAuthentication, then getSecrets with the device
 * code, then getToken. The rest calls take the whole Authorization value as a parameter, which
 * BaseRepository.bearer() builds. callKodi replaces the base address with its @Url.
 */
package com.github.drabetra.unchained.data.remote

import com.github.drabetra.unchained.data.model.Authentication
import com.github.drabetra.unchained.data.model.CheckedLink
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.model.KodiResponse
import com.github.drabetra.unchained.data.model.Secrets
import com.github.drabetra.unchained.data.model.Stream
import com.github.drabetra.unchained.data.model.Token
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.model.UploadedTorrent
import com.github.drabetra.unchained.data.model.User
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The download service's web API, relative to its base address: the device-code sign-in under
 * oauth/v2, the rest under rest/1.0 with the "Bearer <access token>" header.
 */
interface WebApi {

    /**
     * new_credentials is sent as "yes" unless a caller passes another value;
     * AuthenticationRepository passes only the client id.
     */
    @GET("oauth/v2/device/code")
    suspend fun getAuthentication(
        @Query("client_id") clientId: String,
        @Query("new_credentials") newCredentials: String = "yes"
    ): Response<Authentication>

    /**
     * The code is the device code from getAuthentication.
     */
    @GET("oauth/v2/device/credentials")
    suspend fun getSecrets(
        @Query("client_id") clientId: String,
        @Query("code") deviceCode: String
    ): Response<Secrets>

    /** Both the first token (code = the device code) and its refresh (code = the refresh token). */
    @FormUrlEncoded
    @POST("oauth/v2/token")
    suspend fun getToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "http://oauth.net/grant_type/device/1.0"
    ): Response<Token>

    /**
     * The header must hold the full "Bearer <token>" value, not the bare token.
     */
    @GET("rest/1.0/user")
    suspend fun getUser(@Header("Authorization") token: String): Response<User>

    /**
     * offset and limit page the list; with the repositories' defaults of 0 and 50, the second page
     * starts at offset 50.
     */
    @GET("rest/1.0/downloads")
    suspend fun getDownloads(
        @Header("Authorization") token: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<DownloadItem>>

    /**
     * Only the status code is read, through statusOf: 204 once deleted.
     */
    @DELETE("rest/1.0/downloads/delete/{id}")
    suspend fun deleteDownload(@Header("Authorization") token: String, @Path("id") id: String): Response<Unit>

    @GET("rest/1.0/torrents")
    suspend fun getTorrents(
        @Header("Authorization") token: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<TorrentItem>>

    @GET("rest/1.0/torrents/info/{id}")
    suspend fun getTorrentInfo(@Header("Authorization") token: String, @Path("id") id: String): Response<TorrentItem>

    @FormUrlEncoded
    @POST("rest/1.0/torrents/addMagnet")
    suspend fun addMagnet(@Header("Authorization") token: String, @Field("magnet") magnet: String): Response<UploadedTorrent>

    /**
     * The body is the raw .torrent bytes, typed application/x-bittorrent by
     * TorrentsRepository.addTorrent.
     */
    @PUT("rest/1.0/torrents/addTorrent")
    suspend fun addTorrent(@Header("Authorization") token: String, @Body torrent: RequestBody): Response<UploadedTorrent>

    /**
     * files holds file ids joined by commas, or "all".
     */
    @FormUrlEncoded
    @POST("rest/1.0/torrents/selectFiles/{id}")
    suspend fun selectFiles(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Field("files") files: String
    ): Response<Unit>

    @DELETE("rest/1.0/torrents/delete/{id}")
    suspend fun deleteTorrent(@Header("Authorization") token: String, @Path("id") id: String): Response<Unit>

    /**
     * There is no Authorization parameter, so TokenRefreshAuthenticator returns null on a 401 here
     * and the call is not repeated.
     */
    @FormUrlEncoded
    @POST("rest/1.0/unrestrict/check")
    suspend fun checkLink(@Field("link") link: String): Response<CheckedLink>

    @FormUrlEncoded
    @POST("rest/1.0/unrestrict/link")
    suspend fun unrestrictLink(@Header("Authorization") token: String, @Field("link") link: String): Response<DownloadItem>

    /**
     * The id is a download's id, as StreamingRepository passes it.
     */
    @GET("rest/1.0/streaming/transcode/{id}")
    suspend fun getStream(@Header("Authorization") token: String, @Path("id") id: String): Response<Stream>

    /** A JSON-RPC request to a Kodi device at its own full address (not the service's). */
    @POST
    suspend fun callKodi(@Url url: String, @Header("Authorization") auth: String?, @Body request: RequestBody): Response<KodiResponse>
}
