package app.utils

/** Thrown by AppUtils' precondition checks. */
class CheckFailedException(message: String?) : IllegalArgumentException(message)
