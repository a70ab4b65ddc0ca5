package repository

import androidx.datastore.core.DataStore
import app.db.queries.CredentialCopyLambda
import app.db.queries.CredentialResetLambda
import app.db.queries.CredentialSaveLambda
import app.db.queries.CredentialTokenLambda
import com.github.drabetra.unchained.data.local.`Credentials$CurrentCredential`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The stored sign-in credentials: each change is one of the credential blocks, run as a DataStore update. */
class CredentialsRepository(private val store: DataStore<`Credentials$CurrentCredential`>) {

    val credentials: Flow<`Credentials$CurrentCredential`> get() = store.data

    suspend fun getCredentials(): `Credentials$CurrentCredential` = store.data.first()

    /** The stored access token, which the repositories send; empty once signed out. */
    suspend fun getAccessToken(): String = getCredentials().accessToken

    suspend fun saveCredentials(deviceCode: String, clientId: String, clientSecret: String, accessToken: String, refreshToken: String) =
        update(CredentialSaveLambda(deviceCode, accessToken, clientId, clientSecret, refreshToken, null))

    suspend fun updateAccessToken(accessToken: String) = update(CredentialTokenLambda(accessToken, null))

    /** Clears every field: the user is signed out. */
    suspend fun deleteCredentials() = update(CredentialResetLambda(2, null))

    /** Clears every field, as deleteCredentials does. */
    suspend fun clearCredentials() = update(CredentialCopyLambda(2, null))

    // The blocks never suspend, so each runs in place inside the update without a continuation.
    private suspend fun update(block: Function2<Any?, Any?, Any?>) =
        store.updateData { block.invoke(it, null) as `Credentials$CurrentCredential` }
}
