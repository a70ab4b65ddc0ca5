package F0;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

/** Stands for androidx.savedstate's SavedStateRegistry; c is consumeRestoredStateForKey. */
public final class f_2 {

    private final SavedStateRegistryOwner owner;

    public f_2(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }

    public Bundle c(String key) {
        return owner.getSavedStateRegistry().consumeRestoredStateForKey(key);
    }
}
