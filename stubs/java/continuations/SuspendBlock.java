package continuations;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import resumption.ResumeHandle;

/** Stands for kotlin.coroutines.jvm.internal.SuspendLambda, with create taking and giving a ResumeHandle. */
public abstract class SuspendBlock extends SuspendLambda implements ResumeHandle {

    public SuspendBlock(int arity, ResumeHandle completion) {
        super(arity, completion);
    }

    public abstract ResumeHandle create(Object value, ResumeHandle completion);
}
