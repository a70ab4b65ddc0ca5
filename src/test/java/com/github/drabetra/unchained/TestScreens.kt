package com.github.drabetra.unchained

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.SingletonComponentImpl
import com.github.drabetra.unchained.data.repository.AuthenticationRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import repository.CredentialsRepository
import java.time.Duration

/** Runs the main looper, its clock step on at each turn, until the condition holds (at most 10 s). */
fun idleUntil(step: Duration = Duration.ofMillis(20), condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(5)
    }
}

/** Stores, as the access token alone, one that the web API stand-in issues through its device-code sign-in. */
fun signIn(component: SingletonComponentImpl) = runBlocking {
    val auth = component.authenticationRepositoryProvider.get() as AuthenticationRepository
    val code = auth.getVerificationCode()!!
    val secrets = auth.getSecrets(code.deviceCode)!!
    (component.credentialsRepositoryProvider.get() as CredentialsRepository)
        .updateAccessToken(auth.getToken(secrets.clientId, secrets.secret, code.deviceCode)!!.value)
}

/** The texts of the view and of every view below it. */
fun texts(view: View): List<String> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())
