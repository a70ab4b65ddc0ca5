package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Stands for androidx.fragment's Fragment as the Hilt base of the details screen names it: g() is
 * getDefaultViewModelProviderFactory, H onGetLayoutInflater, A onAttach(Activity), B
 * onAttach(Context), O the flag that the super call was made, o the arguments. Each hands on to
 * the real callback, which calls it in turn.
 */
public abstract class SearchFragmentHost extends I1.r_2 {
    public boolean O;
    public Bundle o;

    public ViewModelProvider.Factory g() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g();
    }

    public LayoutInflater H(Bundle bundle) {
        return super.onGetLayoutInflater(bundle);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return H(bundle);
    }

    public void A(Activity activity) {
        O = true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        A(activity);
    }

    public void B(Context context) {
        o = getArguments();
        super.onAttach(context);
    }

    @Override
    public void onAttach(Context context) {
        B(context);
    }
}
