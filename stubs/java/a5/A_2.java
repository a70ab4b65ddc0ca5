package a5;

import kotlin.coroutines.CoroutineContext;

/** Stands for kotlinx.coroutines' SafeCollector: n is the context it collects in. */
public abstract class A_2 {
    public CoroutineContext n;
}
