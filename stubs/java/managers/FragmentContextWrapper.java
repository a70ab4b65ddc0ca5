package managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Stands for Hilt's ViewComponentManager.FragmentContextWrapper (whose constructors the real
 * library keeps to itself): the context a fragment's views are inflated in, made around the
 * fragment's own context (or its inflater's).
 */
public class FragmentContextWrapper extends ContextWrapper {

    public final Fragment fragment;

    public FragmentContextWrapper(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        this(inflater.getContext(), fragment);
    }
}
