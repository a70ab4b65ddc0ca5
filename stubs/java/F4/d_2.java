package F4;

import timber.log.Timber;

/** Stands for Timber's Tree; o is Timber.d with the arguments of a message the code leaves out. */
public abstract class d_2 extends Timber.Tree {

    public static void o(Object[] args) {
        Timber.Forest.d((String) null, args);
    }
}
