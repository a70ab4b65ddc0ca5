package statemachine;

import java.util.Map;

/** Stands for Tinder StateMachine's Graph: the initial state and each state's definition by matcher. */
public final class StateGraph {
    public final Object initialState;
    public final Map definitions;

    public StateGraph(Object initialState, Map definitions) {
        this.initialState = initialState;
        this.definitions = definitions;
    }
}
