/*
 * Keeps the resume value and label of a suspended DataLoader.loadResult call and re-enters
 * loadResult with itself on resumption.
 */
package app.db.queries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DataLoader owner;

    public LoaderResultContinuation(DataLoader loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Hands loadResult this same frame, carrying the stored result and the flagged label.
        return this.owner.loadResult(this);
    }
}
