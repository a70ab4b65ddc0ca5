package resumption;

import kotlin.coroutines.Continuation;

/** Stands for kotlin.coroutines.Continuation. */
public interface ResumeHandle extends Continuation<Object> {
}
