/*
 * Reacts to each K0_2 value emitted to it by launching a coroutine in the fragment's lifecycle
 * scope, which handles the value with the adapter and binding. Kind 0 expects a LinkListFragment
 * with a PluginListBindingBase and runs LinkListSubmitJob. Any other kind expects a
 * PagedListFragment with a ButtonGroupBinding and runs PagedListSubmitJob. Each emission starts a
 * new coroutine, and all of them are cancelled when that lifecycle is destroyed.
 */
package app.plugins;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.ui.binding.ButtonGroupBinding;
import app.ui.binding.PluginListBindingBase;

import w0.K0_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ObserverCallback implements Observer<Object> {
    public final int kind;
    public final Fragment fragment;
    public final TorrentItemsAdapter adapter;
    public final ViewDataBinding binding;

    /**
     * kind must match the fragment and binding types, because the casts in onChanged throw
     * ClassCastException on a mismatch.
     */
    public ObserverCallback(Fragment fragment, TorrentItemsAdapter adapter, ViewDataBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                K0_2 pagingData = (K0_2) obj;
                // A null value throws here before any coroutine is launched.
                Intrinsics.checkNotNullParameter(pagingData, "it");
                LinkListFragment linkListFragment = (LinkListFragment) this.fragment;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(linkListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinkListSubmitJob(this.adapter, pagingData, (PluginListBindingBase) this.binding, linkListFragment, null));
                break;
            default:
                K0_2 pagingData2 = (K0_2) obj;
                Intrinsics.checkNotNullParameter(pagingData2, "it");
                PagedListFragment pagedListFragment = (PagedListFragment) this.fragment;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pagedListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagedListSubmitJob(this.adapter, pagingData2, (ButtonGroupBinding) this.binding, pagedListFragment, null));
                break;
        }
    }
}
