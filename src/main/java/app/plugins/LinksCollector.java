/*
 * Serves as one of two Kotlin callbacks, picked by which constructor built it. Kind 0 takes a list
 * of links and, when it is non-empty, shows the refresh spinner, refreshes the paging adapter and
 * posts a new ListUpdate to the fragment's view model. Kind 1 takes a ListEvent and, only for
 * RefreshEvent, launches a LinkListRefreshJob in the fragment's lifecycle scope. Both kinds return
 * Unit.
 */
package app.plugins;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.binding.PluginListBindingBase;
import app.utilities.ThemeAdapters;
import app.viewmodel.ListUpdate;
import app.viewmodel.ListViewModel;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LinksCollector implements Function1 {
    public final int kind;
    public final PluginListBindingBase binding;
    public final TorrentItemsAdapter adapter;
    public final LinkListFragment fragment;

    /**
     * Both constructors take the same three values; this argument order selects kind 0.
     */
    public LinksCollector(PluginListBindingBase binding, TorrentItemsAdapter adapter, LinkListFragment fragment) {
        this.kind = 0;
        this.binding = binding;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                List list = (List) object;
                // A null list throws here before any view or adapter is touched.
                Intrinsics.checkNotNullParameter(list, "links");
                Unit unit = Unit.INSTANCE;
                // An empty list leaves the spinner, adapter and view model untouched.
                if (!list.isEmpty()) {
                    this.binding.mRefreshLayout.setRefreshing(true);
                    this.adapter.refresh();
                    ListViewModel viewModel = this.fragment.getViewModel();
                    ListUpdate update = new ListUpdate();
                    ThemeAdapters.postEvent(viewModel.listUpdates, update);
                }
                return unit;
            default:
                ListEvent event = (ListEvent) object;
                Intrinsics.checkNotNullParameter(event, "it");
                if (event.equals(RefreshEvent.INSTANCE)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinkListRefreshJob(this.adapter, this.fragment, this.binding, null));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The reversed argument order selects kind 1.
     */
    public LinksCollector(LinkListFragment fragment, TorrentItemsAdapter adapter, PluginListBindingBase binding) {
        this.kind = 1;
        this.fragment = fragment;
        this.adapter = adapter;
        this.binding = binding;
    }
}
