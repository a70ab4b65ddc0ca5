package remote

import utilities.postUpdate

suspend fun validateLink(owner: RemoteController, link: String) {
    val validLink = owner.repository.checkLink(link)
    // Posts -1 when checkLink returns null, 1 otherwise.
    if (validLink == null)
        owner.linkValidationState.postUpdate(-1)
    else
        owner.linkValidationState.postUpdate(1)
}

/** Deletes the download with this id through the web API and posts the answer's status code. */
@Suppress("UNUSED_PARAMETER")
class LinkValidationCoroutine(
    private val viewModel: DownloadDetailsViewModel,
    private val id: String,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.deletedDownload.postValue(viewModel.downloadRepository.deleteDownload(id))
    }
}
