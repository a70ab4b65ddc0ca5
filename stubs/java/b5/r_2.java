package b5;

/** Stands for kotlinx.coroutines' ScopeCoroutine, a job of its own. */
public abstract class r_2 implements W4.X_2 {
}
