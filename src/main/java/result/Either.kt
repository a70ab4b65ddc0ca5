package result

/** The outcome of a call: a Failure with its cause, or a Success with its value. */
sealed class Either<out L, out R> {
    data class Failure<out L>(val failure: L) : Either<L, Nothing>()
    data class Success<out R>(val value: R) : Either<Nothing, R>()
}
