/*
 * Supplies, from the fragment's hosting activity, its ViewModelStore for kind 0, its default
 * creation extras for kind 1 and its default factory for any other kind. Each call goes through
 * requireActivity, which throws when the fragment is not attached to an activity.
 */
package app.plugins;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListItemsGetter extends Lambda implements Function0 {
    public final int kind;
    public final PagedListFragment fragment;

    public ListItemsGetter(PagedListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
