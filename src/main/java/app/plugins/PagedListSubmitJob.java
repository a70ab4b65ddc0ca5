package app.plugins;

import app.ui.binding.ButtonGroupBinding;

import w0.K0_2;
import kotlin.Unit;

/** Hands the list's new paged data on to its adapter; it runs until newer data replaces it. */
public final class PagedListSubmitJob extends w3.h_2 implements D3.c_2 {
    public int label;
    public final TorrentItemsAdapter adapter;
    public final K0_2 pagingData;
    public final ButtonGroupBinding binding;
    public final PagedListFragment fragment;

    public PagedListSubmitJob(TorrentItemsAdapter adapter, K0_2 pagingData, ButtonGroupBinding binding, PagedListFragment fragment, u3.d_2 continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.pagingData = pagingData;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        return ((PagedListSubmitJob) o(scope, (u3.d_2) continuation)).q(Unit.INSTANCE);
    }

    @Override
    public final u3.d_2 o(Object value, u3.d_2 continuation) {
        return new PagedListSubmitJob(this.adapter, this.pagingData, this.binding, this.fragment, continuation);
    }

    @Override
    public final Object q(Object result) {
        d1.e_2.g0(result);
        if (this.label == 0) {
            this.label = 1;
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (this.adapter.submitData(this.pagingData, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
