/*
 * Zero-argument Kotlin supplier bound to a DownloadDetailsFragment, used for lazy lookups.
 * requireActivity() throws when the fragment is not attached, so types 0 to 2 must be invoked
 * while the fragment has an activity.
 */
package app.fragments;

import android.os.Bundle;

import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Types 0 to 2 read the activity's ViewModel parts. Any higher type returns the arguments and
 * fails fast when none were set, so argument parsing never receives null.
 */
public final class DownloadDetailsProvider extends Lambda implements Function0 {
    public final int type;
    public final DownloadDetailsFragment fragment;

    public DownloadDetailsProvider(DownloadDetailsFragment fragment, int type) {
        // The superclass is given an arity of 0, which matches the no-argument invoke().
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                DownloadDetailsFragment downloadDetailsFragment = this.fragment;
                // The error message includes the fragment's toString(), so the failing fragment
                // instance can be identified.
                Bundle bundle = downloadDetailsFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + downloadDetailsFragment + " has null arguments");
        }
    }
}
