package F4;

import timber.log.Timber;

/**
 * Stands for Timber's Tree (Timber.Forest is one); o logs at debug and q at error level, with the
 * arguments of a message the code leaves out. An instance hands its logs on to Timber.Forest.
 */
public class d_2 extends Timber.Tree {

    public static void o(Object[] args) {
        Timber.Forest.d("", args);
    }

    public static void q(Object[] args) {
        Timber.Forest.e("", args);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Timber.Forest.tag(tag).log(priority, t, message);
    }
}
