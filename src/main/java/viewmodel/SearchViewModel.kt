package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.drabetra.unchained.data.model.Secrets
import com.github.drabetra.unchained.data.repository.AuthenticationRepository
import com.github.drabetra.unchained.data.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import repository.CredentialsRepository

/** A screen's view model: the one-shot events its screen reacts to, the sign-in and the signed-in user. */
class SearchViewModel(
    application: Application,
    val credentials: CredentialsRepository,
    private val authentication: AuthenticationRepository,
    private val users: UserRepository
) : AndroidViewModel(application) {

    /** The last event posted; the screen observes it. */
    @JvmField
    val events = MutableLiveData<Any>()

    fun postEvent(event: Any) {
        events.postValue(event)
    }

    /**
     * The device-code sign-in, unless signed in already: posts the code to show, then every interval
     * asks for this device's secrets until the user has confirmed the code or it expires, posts them,
     * then posts and stores the tokens.
     */
    fun authenticate() {
        if (signInJob?.isActive != true) signInJob = viewModelScope.launch { signIn() }
    }

    private var signInJob: Job? = null

    private suspend fun signIn() {
        if (credentials.getAccessToken().isNotEmpty()) return
        val code = authentication.getVerificationCode() ?: return
        postEvent(code)
        val secrets = withTimeoutOrNull(code.expiresIn * 1000L) {
            var secrets: Secrets? = null
            while (secrets == null) {
                delay(code.interval * 1000L)
                secrets = authentication.getSecrets(code.deviceCode)
            }
            secrets
        } ?: return
        postEvent(secrets)
        val token = authentication.getToken(secrets.clientId, secrets.secret, code.deviceCode) ?: return
        postEvent(token)
        credentials.saveCredentials(code.deviceCode, secrets.clientId, secrets.secret, token.value, token.refreshToken)
    }

    /** Posts the signed-in user's account from the web API. */
    fun fetchUser() = viewModelScope.launch {
        users.getUserInfo()?.let(::postEvent)
    }
}
