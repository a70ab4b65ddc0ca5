package statemachine;

import java.util.Map;

/** Stands for Tinder StateMachine's Graph.State: its transitions (Function2) by event matcher. */
public final class StateDefinition {
    public final Map transitions;

    public StateDefinition(Map transitions) {
        this.transitions = transitions;
    }
}
