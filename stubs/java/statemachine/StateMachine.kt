// Stands for Tinder StateMachine's graph: states with their matchers, each state's transitions,
// and the outcome of an event.
package statemachine

abstract class Matcher {
    abstract fun matches(value: Any?): Boolean
}

class TransitionTarget(@JvmField val toState: Any?, @JvmField val sideEffect: Any?)

abstract class TransitionResult

class ValidTransition(val state: Any?, val event: Any?, val toState: Any?, val sideEffect: Any?) : TransitionResult()

class InvalidTransition(val state: Any?, val event: Any?) : TransitionResult()
