/*
 * Drives sign-in through MainActivity's home tab against the local web API server started by
 * WebApiStandIn. screen idles the main looper until the navigation controller reaches a given
 * destination, then returns the data binding held on the shown fragment's root view, so tests read
 * and click views through generated bindings. One test pastes a token, obtained by calling the
 * device-code endpoints directly, into the sign-in field. The other lets the app's own device-code
 * polling finish. Stored credentials are read back from CredentialsRepository after each step.
 */
package com.github.drabetra.unchained.authentication

import android.content.ClipboardManager
import app.ui.binding.AuthenticationBindingImpl
import app.ui.binding.UserProfileBindingImpl
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.AuthenticationRepository
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.settings.view.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.CredentialsRepository
import java.time.Duration

/** Sign-in and the profile through MainActivity's home tab, against the web API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var standIn: WebApiStandIn
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Getters rather than stored values, so each access goes through the current activity's
     * application component.
     */
    private val component get() = (controller.get().application as UnchainedApplication).singletonComponent
    private val credentials get() = component.credentialsRepositoryProvider.get() as CredentialsRepository

    @Before
    fun start() {
        standIn = WebApiStandIn()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun stop() {
        controller.close()
        standIn.close()
    }

    /**
     * Reads the stored credentials synchronously.
     */
    private fun stored() = runBlocking { credentials.getCredentials() }

    /** The binding of the home tab's screen, once it is the destination. */
    private fun <B> screen(destination: Int, step: Duration = Duration.ZERO): B {
        // step is how far the looper clock moves on each turn: zero only runs pending work, while
        // a longer step lets timed polling fire.
        idleUntil(step) { controller.get().navController.currentDestination?.id == destination }
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.primaryNavigationFragment!!.requireView().getTag(R.id.dataBinding) as B
    }

    @Test
    fun privateTokenOpensTheProfileWhoseButtonsOpenTheSettingsAndSignOut() {
        val auth = component.authenticationRepositoryProvider.get() as AuthenticationRepository
        // A token is obtained by running the device-code calls directly against the server,
        // outside the UI.
        val token = runBlocking {
            val code = auth.getVerificationCode()!!
            val secrets = auth.getSecrets(code.deviceCode)!!
            auth.getToken(secrets.clientId, secrets.secret, code.deviceCode)!!.value
        }
        val signIn = screen<AuthenticationBindingImpl>(R.id.authentication_dest)
        signIn.codeInput.setText(token)
        signIn.submitButton.performClick()

        val profile = screen<UserProfileBindingImpl>(R.id.user_dest)
        // A pasted token is stored with the literal "private_token" in the device-code slot.
        assertEquals(listOf("private_token", token), stored().let { listOf(it.deviceCode, it.accessToken) })
        // Profile data loads asynchronously, so the test waits for the username before reading the
        // other fields.
        idleUntil(Duration.ZERO) { profile.usernameView.text.toString() == "sample.user" }
        assertEquals(listOf("sample.user@example.org", "820 points", "Premium", "30 days left", "Premium is active"),
            listOf(profile.emailView, profile.pointsView, profile.premiumView, profile.premiumDaysView, profile.premiumStatusView).map { it.text.toString() })

        assertEquals(listOf("Settings", "Sign out"), listOf(profile.firstButton.text.toString(), profile.secondButton.text.toString()))
        profile.firstButton.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // Signing out returns to the sign-in screen, and the stored access token is cleared to an
        // empty string.
        profile.secondButton.performClick()
        screen<AuthenticationBindingImpl>(R.id.authentication_dest)
        assertEquals("", stored().accessToken)
    }

    @Test
    fun deviceCodeSignInShowsTheCodeAndStoresTheTokens() {
        val signIn = screen<AuthenticationBindingImpl>(R.id.authentication_dest)
        idleUntil(Duration.ZERO) { signIn.clientIdText.text.isNotEmpty() }
        // Clicking the client id text copies it to the clipboard.
        signIn.clientIdText.performClick()
        val clipboard = controller.get().getSystemService(ClipboardManager::class.java)
        assertEquals(signIn.clientIdText.text.toString(), clipboard!!.primaryClip!!.getItemAt(0).text)

        // The stand-in grants the secrets at the first poll, one interval (5 s) after the code.
        screen<UserProfileBindingImpl>(R.id.user_dest, Duration.ofSeconds(5))
        // Every stored value is at least eight characters long, so none was left empty by the
        // device-code flow.
        val credential = stored()
        assertTrue(listOf(credential.deviceCode, credential.clientId, credential.clientSecret, credential.accessToken, credential.refreshToken)
            .all { it.length >= 8 })
    }
}
