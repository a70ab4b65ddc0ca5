/*
 * Holds the resume value and label for a suspended call to DataLoader.load and, when resumed,
 * re-enters load with itself.
 */
package app.db.queries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public DataLoader receiver;
    public int label;
    public Object result;
    public final DataLoader owner;

    public LoaderContinuation(DataLoader loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags the frame as being resumed.
        label |= Integer.MIN_VALUE;
        // Passing this, not a new continuation, hands load the saved result and flagged label.
        return this.owner.load(this);
    }
}
