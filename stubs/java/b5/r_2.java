package b5;

import kotlinx.coroutines.Job;

/** Stands for kotlinx.coroutines' ScopeCoroutine, a job of its own. */
public abstract class r_2 implements Job {
}
