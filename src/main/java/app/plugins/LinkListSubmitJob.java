/*
 * Runs one suspending call, the adapter's submitData with the given paged data, in the shape
 * Kotlin's suspend lambdas take. invoke builds a fresh copy through create and starts it;
 * invokeSuspend is a two-state machine on label, so the same object can suspend inside submitData
 * and later resume to finish.
 */
package app.plugins;

import app.ui.binding.PluginListBindingBase;

import w0.K0_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Hands the list's new paged data on to its adapter; it runs until newer data replaces it. */
public final class LinkListSubmitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before submitData is called, 1 after; a resumed call sees 1 and goes straight to the end.
     */
    public int label;
    public final TorrentItemsAdapter adapter;
    public final K0_2 pagingData;
    public final PluginListBindingBase binding;
    public final LinkListFragment fragment;

    public LinkListSubmitJob(TorrentItemsAdapter adapter, K0_2 pagingData, PluginListBindingBase binding, LinkListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.pagingData = pagingData;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each start runs a new copy, so separate runs never share label.
        return ((LinkListSubmitJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LinkListSubmitJob(this.adapter, this.pagingData, this.binding, this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered on resumption, such as cancellation, is rethrown here.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // This object is the continuation, so when submitData completes invokeSuspend runs
            // again with label 1.
            if (this.adapter.submitData(this.pagingData, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
