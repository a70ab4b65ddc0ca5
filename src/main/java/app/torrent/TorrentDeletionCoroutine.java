/*
 * Runs one deletion of a torrent by id as a coroutine body. invoke builds a fresh copy through
 * create and starts it, and invokeSuspend calls the view model's deleteTorrent, which posts the
 * outcome. The label field records whether that call has been made, so a resume after suspension
 * finishes with Unit.
 */
package app.torrent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/// Suspend block that deletes a torrent through its details view model, which posts the outcome.
public final class TorrentDeletionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TorrentDetailsViewModel viewModel;
    public final String id;
    private int label;

    public TorrentDeletionCoroutine(TorrentDetailsViewModel viewModel, String id, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TorrentDeletionCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TorrentDeletionCoroutine(viewModel, id, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // When the suspended deleteTorrent resumes with a failure, that failure is rethrown here.
        ResultKt.throwOnFailure(result);
        // On the first run, label moves to 1 before the call. A later resume therefore skips the
        // call and does not delete twice.
        if (label == 0) {
            label = 1;
            if (viewModel.deleteTorrent(id, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
