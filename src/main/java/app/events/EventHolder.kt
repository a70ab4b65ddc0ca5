package app.events

/** A value for a screen to handle once: getContentIfNotHandled hands it out the first time only; content peeks at it. */
open class EventHolder<out T>(@JvmField val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
