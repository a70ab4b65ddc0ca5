/*
 * Starts the web API server with the extra argument "1" and signs in by calling the device-code
 * endpoints directly, saving every credential field. After sleeping past the token's lifetime, it
 * navigates to the lists screen and idles until a shown RecyclerView with a TorrentItemsAdapter
 * has rows. Those rows appear only if an authenticated call succeeded. The stored access token
 * must then differ, while the refresh token and client id stay the same.
 */
package com.github.drabetra.unchained.authentication

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.plugins.TorrentItemsAdapter
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.data.repository.AuthenticationRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.CredentialsRepository

/** An expired access token of a device-code sign-in is refreshed, and the call goes through. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    /**
     * True when this view, or any view below it, is a shown RecyclerView using TorrentItemsAdapter
     * with at least one child; && binds tighter than ||, so the first four checks apply to the
     * same view.
     */
    private fun downloadsShown(view: View): Boolean =
        view is RecyclerView && view.isShown && view.adapter is TorrentItemsAdapter && view.childCount > 0 ||
            view is ViewGroup && (0 until view.childCount).any { downloadsShown(view.getChildAt(it)) }

    @Test
    fun theListsLoadAfterTheAccessTokenExpired() = WebApiStandIn(WebApiStandIn.WEB_API, "1").use {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val component = (controller.get().application as UnchainedApplication).singletonComponent
            val credentials = component.credentialsRepositoryProvider.get() as CredentialsRepository
            val auth = component.authenticationRepositoryProvider.get() as AuthenticationRepository
            runBlocking {
                val code = auth.getVerificationCode()!!
                val secrets = auth.getSecrets(code.deviceCode)!!
                val token = auth.getToken(secrets.clientId, secrets.secret, code.deviceCode)!!
                credentials.saveCredentials(code.deviceCode, secrets.clientId, secrets.secret, token.value, token.refreshToken)
            }
            val before = runBlocking { credentials.getCredentials() }
            Thread.sleep(1500) // the stand-in's token lifetime is one second
            controller.get().navController.navigate(R.id.navigation_lists)
            // The default 20 ms step moves the looper clock on each turn, so delayed work such as
            // the refresh and the list load can run.
            idleUntil { downloadsShown(controller.get().window.decorView) }
            val after = runBlocking { credentials.getCredentials() }
            assertNotEquals(before.accessToken, after.accessToken)
            // The refresh replaces only the access token; the refresh token and client id are
            // kept.
            assertEquals(listOf(before.refreshToken, before.clientId), listOf(after.refreshToken, after.clientId))
        }
    }
}
