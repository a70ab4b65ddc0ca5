/*
 * Fetches the stream for a link from the repository and posts it to the owner's stream handler.
 */
package remote

suspend fun fetchStream(owner: RemoteController, link: String) {
    val stream = owner.streamRepository.getStream(link)
    owner.streamHandler.postValue(stream)
}
