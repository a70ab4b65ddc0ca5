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
