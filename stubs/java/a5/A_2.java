package a5;

/** Stands for kotlinx.coroutines' SafeCollector: n is the context it collects in, N reads an element by key. */
public abstract class A_2 {
    public Context n;

    public interface Context {
        u3.g_2 N(u3.h_2 key);
    }
}
