package util;

import androidx.lifecycle.MutableLiveData;

/** Sets a state's value on the main thread, for the bindings' click handlers. */
public final class StateUpdates {

    private StateUpdates() {
    }

    public static <T> void setValue(MutableLiveData<T> state, T value) {
        state.setValue(value);
    }
}
