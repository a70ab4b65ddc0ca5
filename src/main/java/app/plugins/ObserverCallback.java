package app.plugins;

import androidx.lifecycle.T_2;
import androidx.lifecycle.f0;

import app.ui.binding.ButtonGroupBinding;
import app.ui.binding.PluginListBindingBase;

import w0.K0_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/* loaded from: classes.dex */
public final class ObserverCallback implements T_2 {
    public final int kind;
    public final z1.D_2 fragment;
    public final TorrentItemsAdapter adapter;
    public final Z.d_2 binding;

    public ObserverCallback(z1.D_2 fragment, TorrentItemsAdapter adapter, Z.d_2 binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override // androidx.lifecycle.T_2
    public final void b(Object obj) {
        // Kind 0 casts to LinkListFragment and PluginListBindingBase, and any other kind to
        // PagedListFragment and ButtonGroupBinding. A mismatched pair throws ClassCastException on
        // the first emission.
        switch (this.kind) {
            case 0:
                K0_2 pagingData = (K0_2) obj;
                Intrinsics.checkNotNullParameter(pagingData, "it");
                LinkListFragment linkListFragment = (LinkListFragment) this.fragment;
                // Each emission starts its own job. Earlier jobs are not cancelled here, so
                // several submissions can be in flight at once.
                BuildersKt.launch(f0.h(linkListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinkListSubmitJob(this.adapter, pagingData, (PluginListBindingBase) this.binding, linkListFragment, null));
                break;
            default:
                K0_2 pagingData2 = (K0_2) obj;
                Intrinsics.checkNotNullParameter(pagingData2, "it");
                PagedListFragment pagedListFragment = (PagedListFragment) this.fragment;
                BuildersKt.launch(f0.h(pagedListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagedListSubmitJob(this.adapter, pagingData2, (ButtonGroupBinding) this.binding, pagedListFragment, null));
                break;
        }
    }
}
