package X4;

import kotlinx.coroutines.CoroutineDispatcher;

/** Stands for kotlinx.coroutines' main dispatcher (HandlerContext), wrapping the real one. */
public final class c_2 {
    public final CoroutineDispatcher dispatcher;

    public c_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
