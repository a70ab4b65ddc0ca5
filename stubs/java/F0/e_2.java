package F0;

import androidx.savedstate.SavedStateRegistryOwner;

/** Stands for androidx.savedstate's SavedStateRegistryController: c is the owner's registry. */
public final class e_2 {

    public final f_2 c;

    public e_2(SavedStateRegistryOwner owner) {
        this.c = new f_2(owner);
    }
}
