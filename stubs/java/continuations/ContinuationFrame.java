package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Stands for kotlin.coroutines.jvm.internal.ContinuationImpl, the frame of a compiled suspend function. Extends it. */
public abstract class ContinuationFrame extends ContinuationImpl {

    protected ContinuationFrame(Continuation completion) {
        super(completion);
    }
}
