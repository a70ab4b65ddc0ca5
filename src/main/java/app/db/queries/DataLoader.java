package app.db.queries;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

/**
 * Loads a value from a suspending source (a {@code suspend () -> Any?}) and keeps the last one.
 * load() and loadResult() are suspend functions in their compiled form; LoaderContinuation and
 * LoaderResultContinuation are their frames.
 */
public final class DataLoader {
    private final Function1 source;
    public Object value;

    public DataLoader(Function1 source) {
        this.source = source;
    }

    /** suspend fun load(): Any? — runs the source, keeps and returns its value. */
    public Object load(Continuation completion) {
        LoaderContinuation frame;
        if (completion instanceof LoaderContinuation && (((LoaderContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LoaderContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LoaderContinuation(this, completion);
        }
        Object result = frame.result;
        DataLoader loader;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.receiver = this;
                frame.label = 1;
                result = source.invoke(frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                loader = this;
                break;
            case 1:
                loader = frame.receiver;
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        loader.value = result;
        return result;
    }

    /** suspend fun loadResult(): Any? — load(), or null when the source fails. */
    public Object loadResult(Continuation completion) {
        LoaderResultContinuation frame;
        if (completion instanceof LoaderResultContinuation && (((LoaderResultContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LoaderResultContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LoaderResultContinuation(this, completion);
        }
        Object result = frame.result;
        if (frame.label != 0 && frame.label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            ResultKt.throwOnFailure(result);
            if (frame.label == 0) {
                frame.label = 1;
                result = load(frame);
            }
            return result;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
    }
}
