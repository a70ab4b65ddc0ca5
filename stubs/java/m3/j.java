package m3;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Stands for Hilt's FragmentContextWrapper: the context a fragment's views are inflated in, made
 * around the fragment's own context (or its inflater's).
 */
public class j extends ContextWrapper {

    public final Fragment fragment;

    public j(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public j(LayoutInflater inflater, Fragment fragment) {
        this(inflater.getContext(), fragment);
    }
}
