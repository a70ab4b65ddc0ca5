package app.fragments;

import android.os.Bundle;

import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;

import D3.a_2;

import E3.l_2;

/**
 * Types 0 to 2 read the activity's ViewModel parts. Any higher type returns the arguments and
 * fails fast when none were set, so argument parsing never receives null.
 */
public final class DownloadDetailsProvider extends l_2 implements a_2 {
    public final int type;
    public final DownloadDetailsFragment fragment;

    public DownloadDetailsProvider(DownloadDetailsFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                DownloadDetailsFragment downloadDetailsFragment = this.fragment;
                Bundle bundle = downloadDetailsFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + downloadDetailsFragment + " has null arguments");
        }
    }
}
