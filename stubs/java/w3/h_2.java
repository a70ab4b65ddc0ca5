package w3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda, extending it: o is create, q is
 * invokeSuspend. Started by the coroutines library, it creates its copy with the caller's
 * continuation and runs it.
 */
public abstract class h_2 extends SuspendLambda implements u3.d_2 {

    public h_2(int arity, u3.d_2 completion) {
        super(arity, completion);
    }

    public abstract u3.d_2 o(Object value, u3.d_2 completion);

    public abstract Object q(Object result);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) o(value, wrap(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return q(result);
    }

    public Object invoke(Object value, Object completion) {
        return ((h_2) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    private static u3.d_2 wrap(Continuation<?> completion) {
        if (completion instanceof u3.d_2) {
            return (u3.d_2) completion;
        }
        Continuation<Object> target = (Continuation<Object>) completion;
        return new u3.d_2() {
            @Override
            public CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
