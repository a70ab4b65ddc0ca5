package viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves credentials entered by hand (a private API token): the app signs in with the access
 * token. Such credentials have no device code, client, secret or refresh token of their own: the
 * caller passes placeholders for them.
 */
@Suppress("UNUSED_PARAMETER")
class TokenRequest(
    private val viewModel: SearchViewModel,
    private val deviceCode: String,
    private val clientId: String,
    private val clientSecret: String,
    private val accessToken: String,
    private val refreshToken: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.credentials.saveCredentials(deviceCode, clientId, clientSecret, accessToken, refreshToken)
    }
}
