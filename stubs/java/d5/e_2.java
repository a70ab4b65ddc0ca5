package d5;

import kotlinx.coroutines.CoroutineDispatcher;

/** Stands for kotlinx.coroutines' default dispatcher (DefaultScheduler), wrapping the real one. */
public final class e_2 {
    public final CoroutineDispatcher dispatcher;

    public e_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
