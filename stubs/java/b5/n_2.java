package b5;

import kotlinx.coroutines.Dispatchers;

/** Stands for kotlinx.coroutines' MainDispatcherLoader: a is the main dispatcher. */
public final class n_2 {
    public static final X4.c_2 a = new X4.c_2(Dispatchers.getMain());

    private n_2() {
    }
}
