/*
 * Zero-argument supplier bound to a SharedViewModelFragment. It returns the host activity's
 * ViewModelStore for type 0, its default creation extras for type 1, and its default factory for
 * any other type.
 */
package app.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelProviderLambda extends Lambda implements Function0 {
    public final int type;
    public final SharedViewModelFragment fragment;

    public ViewModelProviderLambda(SharedViewModelFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so every branch needs an attached fragment.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
