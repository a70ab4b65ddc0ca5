/*
 * Checks that CredentialsRepository keeps the five credential fields in the DataStore file
 * credentials.pb under filesDir. Each write call's return value, the value read back through the
 * repository and the raw file are compared. Both tests get the repository from the application's
 * singleton component and read the file directly, outside the repository.
 */
package com.github.drabetra.unchained.data.local

import com.github.drabetra.unchained.base.UnchainedApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.CredentialsRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CredentialsStoreTest {

    private val app = RuntimeEnvironment.getApplication() as UnchainedApplication
    private val repository = app.singletonComponent.credentialsRepositoryProvider.get() as CredentialsRepository

    /**
     * Puts the five fields in the fixed order every assertion uses: device code, client id, client
     * secret, access token, refresh token.
     */
    private fun fields(c: `Credentials$CurrentCredential`) = listOf(c.deviceCode, c.clientId, c.clientSecret, c.accessToken, c.refreshToken)

    /**
     * This is a getter, so each read opens the file as the latest write left it.
     */
    private val file get() = File(app.filesDir, "datastore/credentials.pb")

    /** The fields as the store's file holds them, read back through parseFrom. */
    private fun stored() = fields(file.inputStream().use { `Credentials$CurrentCredential`.parseFrom(it) })

    @Test
    fun savedFieldsRoundTripAndTokenReplaceKeepsTheRest() = runBlocking {
        // The "é" in the secret checks that a non-ASCII character comes back intact.
        val all = listOf("code", "client id", "secrét", "access", "refresh")
        assertEquals(all, fields(repository.saveCredentials("code", "client id", "secrét", "access", "refresh")))
        assertEquals(all, stored())
        // Field 1 in the wire format: tag 1 << 3 | 2 (length-delimited), length, UTF-8 bytes.
        assertArrayEquals(byteArrayOf(10, 4) + "code".toByteArray(), file.readBytes().copyOf(6))
        assertEquals(all, fields(repository.getCredentials()))

        // updateAccessToken changes only the fourth field, and the read-back shows the other four
        // unchanged.
        repository.updateAccessToken("new token")
        assertEquals(listOf("code", "client id", "secrét", "new token", "refresh"), stored())
    }

    @Test
    fun resetClearsEveryField() = runBlocking {
        val empty = List(5) { "" }
        repository.saveCredentials("code", "id", "secret", "access", "refresh")
        // deleteCredentials returns the emptied credential, so both its result and the file are
        // checked.
        assertEquals(empty, fields(repository.deleteCredentials()))
        assertEquals(empty, stored())

        repository.saveCredentials("code", "id", "secret", "access", "refresh")
        // The fields are saved again first, so clearCredentials is also tested on full fields,
        // through getCredentials and through the file.
        repository.clearCredentials()
        assertEquals(empty, fields(repository.getCredentials()))
        assertEquals(empty, stored())
    }
}
