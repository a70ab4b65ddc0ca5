package app.settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import utilities.postUpdate
import viewmodel.ThemeViewModelState

/**
 * The settings' "delete app data" task: with no account stored, only a notice. Else the stored
 * credentials and the preferences are deleted and the outcome is reported (true when done); once
 * done, the app closes.
 */
@Suppress("UNUSED_PARAMETER")
class ViewModelTask(private val viewModel: ThemeViewModelState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.credentialsRepository.getCredentials().accessToken.isEmpty()) {
            viewModel.settingsResult.postUpdate(NoticeResult)
            return
        }
        val deleted = try {
            viewModel.credentialsRepository.deleteCredentials()
            viewModel.preferences.edit().clear().commit()
        } catch (e: Exception) {
            false
        }
        viewModel.deletionResult.postUpdate(deleted)
        if (deleted) viewModel.settingsResult.postUpdate(ClosingResult)
    }
}
