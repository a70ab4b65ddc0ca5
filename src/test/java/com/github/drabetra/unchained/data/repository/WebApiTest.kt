/*
 * Runs the app's repositories from the singleton component against a WebApiStandIn started before
 * each test and closed after it. Sign-in follows a device flow: getVerificationCode gives a device
 * code, getSecrets turns it into a client id and secret, and getToken yields the token. useToken
 * stores that token through CredentialsRepository, after which the other repositories' calls
 * succeed. The tests then check lists, torrent handling, link checks and streams against the data
 * WebApiStandIn serves.
 */
package com.github.drabetra.unchained.data.repository

import app.di.InstanceSupplier
import app.di.SingletonComponentImpl
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.UnchainedApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.CredentialsRepository

/** The repositories of the app's singleton component against the web API stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebApiTest {

    private lateinit var standIn: WebApiStandIn
    private lateinit var component: SingletonComponentImpl

    @Before
    fun start() {
        standIn = WebApiStandIn()
        // The component belongs to the application, so every repository fetched from it shares the
        // same credentials store.
        component = (RuntimeEnvironment.getApplication() as UnchainedApplication).singletonComponent
    }

    @After
    fun stop() = standIn.close()

    /**
     * Casts to whatever type the caller names, unchecked; a wrong type fails with
     * ClassCastException at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> get(provider: InstanceSupplier): T = provider.get() as T

    /**
     * Replaces only the access token in the stored credentials.
     */
    private suspend fun useToken(token: String) = get<CredentialsRepository>(component.credentialsRepositoryProvider).updateAccessToken(token)

    private fun signIn() = runBlocking {
        val auth = get<AuthenticationRepository>(component.authenticationRepositoryProvider)
        val code = auth.getVerificationCode()!!
        val secrets = auth.getSecrets(code.deviceCode)!!
        // The token's value becomes the access token, and its refresh token is not kept here.
        useToken(auth.getToken(secrets.clientId, secrets.secret, code.deviceCode)!!.value)
    }

    @Test
    fun signInTokensOpenTheAccountAndAWrongTokenIsRefused() = runBlocking {
        val auth = get<AuthenticationRepository>(component.authenticationRepositoryProvider)
        val users = get<UserRepository>(component.userRepositoryProvider)
        // An unknown device code gives null, not an exception.
        assertNull(auth.getSecrets("not-a-device-code"))
        val code = auth.getVerificationCode()!!
        val secrets = auth.getSecrets(code.deviceCode)!!
        val token = auth.getToken(secrets.clientId, secrets.secret, code.deviceCode)!!
        // With a wrong token, getUserInfo returns null instead of throwing.
        useToken("wrong")
        assertNull(users.getUserInfo())
        useToken(token.value)
        assertEquals("sample.user", users.getUserInfo()!!.username)
        // Refreshing with the refresh token gives a different access token, and the account still
        // opens with it.
        val renewed = auth.refreshToken(secrets.clientId, secrets.secret, token.refreshToken)!!
        assertNotEquals(token.value, renewed.value)
        useToken(renewed.value)
        assertEquals(1042, users.getUserInfo()!!.id)
    }

    @Test
    fun listsNeedTheTokenPageAndLoseDeletedDownloads() {
        val torrents = get<TorrentsRepository>(component.torrentsRepositoryProvider)
        val downloads = get<DownloadRepository>(component.downloadRepositoryProvider)
        // Before sign-in, the list call throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { torrents.getTorrentsList(limit = 30) } }
        signIn()
        runBlocking {
            assertEquals(listOf("TQWERTYUIOP12", "TASDFGHJKL345", "TZXCVBNM67890"), torrents.getTorrentsList(limit = 30)!!.map { it.id })
            // offset 1 with limit 1 returns just the second torrent of the full list.
            val page = torrents.getTorrentsList(offset = 1, limit = 1)!!.single()
            assertEquals(listOf("TASDFGHJKL345", "downloading", "14"), listOf(page.id, page.status, page.seeders.toString()))
            val first = downloads.getDownloads()!!.first()
            assertEquals("720p", first.alternatives!!.single().description)
            // The first delete answers 204, a repeat answers 404 because the download is gone, and
            // the list then holds 3 entries.
            assertEquals(204, downloads.deleteDownload(first.id))
            assertEquals(404, downloads.deleteDownload(first.id))
            assertEquals(3, downloads.getDownloads()!!.size)
        }
    }

    @Test
    fun torrentIsAddedPickedAndDeleted() {
        signIn()
        val torrents = get<TorrentsRepository>(component.torrentsRepositoryProvider)
        runBlocking {
            val added = torrents.addMagnet("magnet:?xt=urn:btih:c12fe1c06bba254a9dc9f519b335aa7c1367a88a&dn=doc")!!
            // A freshly added magnet's two files both start unselected.
            assertEquals(listOf(0, 0), torrents.getTorrentInfo(added.id)!!.files!!.map { it.selected })
            // After file 1 is selected, the next info shows status downloaded with one link.
            assertEquals(204, torrents.selectFiles(added.id, "1"))
            val picked = torrents.getTorrentInfo(added.id)!!
            assertEquals(listOf("downloaded", "1"), listOf(picked.status, picked.links.size.toString()))
            assertEquals(204, torrents.deleteTorrent(added.id))
            // After the delete, getTorrentInfo returns null.
            assertNull(torrents.getTorrentInfo(added.id))
            val file = "d4:infod6:lengthi5e4:name5:a.mkv12:piece lengthi16384e6:pieces0:ee".toByteArray()
            // A torrent uploaded as bytes lists its single file, and the path with its first
            // character dropped is that file's name.
            assertEquals("a.mkv", torrents.getTorrentInfo(torrents.addTorrent(file)!!.id)!!.files!!.single().path.drop(1))
        }
    }

    @Test
    fun linksAreCheckedUnrestrictedAndStreamed() {
        signIn()
        val links = get<UnrestrictRepository>(component.unrestrictRepositoryProvider)
        val streams = get<StreamingRepository>(component.streamingRepositoryProvider)
        runBlocking {
            assertEquals("files.example.org", links.checkLink("https://files.example.org/f/open-movie")!!.host)
            // A link that is gone is checked as null.
            assertNull(links.checkLink("https://files.example.org/f/gone"))
            val movie = links.getUnrestrictedLink("https://files.example.org/f/open-movie")!!
            // Unrestricting adds the link to the downloads, first in the list.
            assertEquals(movie.id, get<DownloadRepository>(component.downloadRepositoryProvider).getDownloads()!!.first().id)
            // The stream URL is built from the WebApiStandIn's url and the download id.
            assertEquals(standIn.url + "s/${movie.id}/full.m3u8", streams.getStream(movie.id)!!.apple.full)
            // For this link, getStream returns null.
            assertNull(streams.getStream(links.getUnrestrictedLink("https://files.example.org/f/linux-distro")!!.id))
        }
    }
}
