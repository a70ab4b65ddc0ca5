// Stands for the event type of a Tinder StateMachine.
package events

interface StateEvent
