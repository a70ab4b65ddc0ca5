package W4;

/** Stands for kotlinx.coroutines' Job, an element of a coroutine context. */
public interface X_2 extends u3.g_2 {
}
