/*
 * Shows paged items in a RecyclerView and delegates storage and loading to a w0.i_2 paging state,
 * built from the given diff callback with main and default dispatchers. Item lookups, counts and
 * snapshots read a held snapshot in pagingState.f when one is set, and the presenter's own state
 * otherwise. Rows are inflated as data binding layouts and bound with the item, its selection flag
 * and an optional listener fragment. refresh and submitData forward to the presenter, submitData
 * as a suspend call.
 */
package app.plugins;

import B0.V_2;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataBindingViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

import w0.H0_2;
import w0.K0_2;
import w0.L0_2;
import w0.f1;
import w0.t1_2;

public final class TorrentItemsAdapter extends V_2 {
    /**
     * Set by tryStartLoad so that a second call does not repeat the switch of c from 3 to 1.
     */
    public boolean loadScheduled;
    /**
     * Optional; when null, every row binds as not selected.
     */
    public A0.h_2 selectedItems;
    public final int layoutVariant;
    public final w0.i_2 pagingState;
    public final Fragment listener;

    public TorrentItemsAdapter(DiffUtil.ItemCallback<Object> diffCallback, Fragment listener, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CoroutineDispatcher workerDispatcher = Dispatchers.getDefault();
        Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
        Intrinsics.checkNotNullParameter(workerDispatcher, "workerDispatcher");
        super();
        pagingState = new w0.i_2(diffCallback, new A0.g_2(2, this), mainDispatcher, workerDispatcher);
        c = 3;
        a.g();
        registerAdapterDataObserver(new A0.f_2(4, this));
        L0_2 loadStateListener = new L0_2(this);
        AtomicReference listenerRef = pagingState.i;
        // register the presenter's listener only once
        if (listenerRef.get() == null) {
            C0.f_2 stateListener = pagingState.k;
            Intrinsics.checkNotNullParameter(stateListener, "listener");
            listenerRef.set(stateListener);
            w0.e_2 presenter = pagingState.g;
            d1.k_2 loadStates = presenter.e;
            ((CopyOnWriteArrayList) loadStates.k).add(stateListener);
            // If a load state is already held, the listener gets it at once instead of waiting for
            // the next change.
            w0.t_2 loadState = (w0.t_2) loadStates.l.getValue();
            if (loadState != null) {
                stateListener.invoke(loadState);
            }
        }
        pagingState.j_2.add(loadStateListener);
        this.listener = listener;
    }

    public static final void tryStartLoad(TorrentItemsAdapter adapter) {
        // Only acts when c is still 3, the value the constructor set, and no load was scheduled
        // before.
        if (adapter.c == 3 && !adapter.loadScheduled) {
            adapter.loadScheduled = true;
            adapter.c = 1;
            adapter.a.g();
        }
    }

    @Override
    public final int getItemCount() {
        w0.i_2 state = this.pagingState;
        f1 current = (f1) state.f.get();
        // A held snapshot takes precedence over the presenter's state for the count, matching
        // loadItem and snapshot.
        return current != null ? ((H0_2) current).e() : state.g.d.e();
    }

    @Override
    public final long getItemId(int position) {
        // -1 is RecyclerView.NO_ID, so no stable ids are reported.
        return -1L;
    }

    // layout resource ids
    @Override
    public final int getItemViewType(int position) {
        // The returned id is also the viewType handed to onCreateViewHolder, which inflates it directly. Variant 0
        // picks one layout, and every other value picks the other.
        switch (this.layoutVariant) {
            // position is ignored, so all rows of one adapter share one view type.
            case 0:
                return 2131558480;
            default:
                return 2131558487;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBindingViewHolder viewHolder = (DataBindingViewHolder) holder;
        Object item = loadItem(position);
        // A null item from loadItem skips all binding for this holder.
        if (item != null) {
            A0.h_2 selection = this.selectedItems;
            boolean selected = selection != null ? selection.a.contains(item) : false;
            Fragment itemListener = this.listener;
            ViewDataBinding binding = viewHolder.binding;
            binding.setVariable(6, item);
            binding.setVariable(5, selected);
            viewHolder.item = item;
            if (itemListener != null) {
                binding.setVariable(7, itemListener);
            }
            // Applies the bindings now rather than on the next frame, so the row is measured with
            // its data.
            binding.executePendingBindings();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is a layout id from getItemViewType; checkNotNull throws if that layout is not
        // a data binding layout and inflate returns null.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        Intrinsics.checkNotNull(binding);
        return new DataBindingViewHolder(binding);
    }

    /**
     * The flag is set by retrying until compareAndSet accepts the swap. A concurrent holder does not
     * block this, because the expected value is re-read on each try.
     */
    public final Object loadItem(int index) {
        w0.i_2 state = this.pagingState;
        MutableStateFlow inGetItem = state.d;
        // the flag is held while the item is read
        try {
            do {
            } while (!inGetItem.compareAndSet(inGetItem.getValue(), Boolean.TRUE));
            // The requested index is stored on the state while the flag is held, before the item
            // is read.
            state.e = index;
            f1 current = (f1) state.f.get();
            // Same precedence as getItemCount: a held snapshot first, then the presenter.
            return current != null ? w0.F_2.b(current, index) : state.g.b(index);
        } finally {
            // Runs even when the read throws, so the flag is always cleared.
            do {
            } while (!inGetItem.compareAndSet(inGetItem.getValue(), Boolean.FALSE));
        }
    }

    public final void refresh() {
        w0.e_2 presenter = this.pagingState.g;
        presenter.getClass();
        // Log level 3 is Log.DEBUG; the message is only logged when that level is enabled for the
        // Paging tag.
        if (Build.ID != null && Log.isLoggable("Paging", 3)) {
            Log.d("Paging", "Refresh signal received", null);
        }
        presenter.c.e();
    }

    public final w0.K_2 snapshot() {
        w0.i_2 state = this.pagingState;
        f1 current = (f1) state.f.get();
        w0.K_2 result;
        if (current != null) {
            H0_2 page = (H0_2) current;
            // Copies items 0 to b-1 in order. With b of 3 that is indices 0, 1 and 2; with b of 0,
            // last is -1 and the list stays empty.
            int last = page.b - 1;
            ArrayList items = new ArrayList();
            if (last >= 0) {
                int index = 0;
                while (true) {
                    items.add(page.b(index));
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
            result = new w0.K_2(items, page.c, page.d);
        } else {
            H0_2 presenterState = state.g.d;
            int placeholdersBefore = presenterState.c;
            int placeholdersAfter = presenterState.d;
            ArrayList pages = presenterState.a;
            ArrayList items = new ArrayList();
            Iterator it = pages.iterator();
            while (it.hasNext()) {
                // Concatenates each page's items in page order, with the placeholder counts passed
                // alongside.
                CollectionsKt.addAll(items, ((t1_2) it.next()).b);
            }
            result = new w0.K_2(items, placeholdersBefore, placeholdersAfter);
        }
        return result;
    }

    public final Object submitData(K0_2 pagingData, kotlin.coroutines.Continuation continuation) {
        w0.i_2 state = this.pagingState;
        // The counter is bumped before the presenter receives the new data.
        state.h.incrementAndGet();
        w0.e_2 presenter = state.g;
        presenter.getClass();
        Object result = presenter.g.t(0, new D1.b_2(presenter, pagingData, null, 4), continuation);
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Callers see either the suspension marker, meaning the work continues asynchronously, or
        // Unit once it has finished.
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
