/*
 * Runs viewModel.startDownload(item) as a two-argument suspend block whose arguments are ignored.
 * invoke makes a fresh copy through create and runs it. invokeSuspend is the state machine,
 * entered first with Unit and again with the result after startDownload suspends.
 */
package app.viewmodel;

import app.torrent.TorrentDetailsViewModel;

import com.github.drabetra.unchained.data.model.TorrentItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/// Suspend block that starts the download of a single-file torrent through its details view model.
public final class StartDownloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TorrentItem item;
    public final TorrentDetailsViewModel viewModel;
    /**
     * Holds 0 until startDownload is called, then 1. A resumption after a suspension therefore
     * returns Unit instead of starting the download twice.
     */
    private int label;

    public StartDownloadJob(TorrentItem item, TorrentDetailsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call gets a new instance, so every run begins with label at 0.
        return ((StartDownloadJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartDownloadJob(item, viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resumption with a failure rethrows it here, so an exception from startDownload reaches
        // the caller.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            if (viewModel.startDownload(item, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
