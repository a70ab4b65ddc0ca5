package x0;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stands for androidx.preference's PreferenceFragmentCompat under its short name, with the
 * Fragment members its subclasses call by short names, bridged to the real callbacks: l is
 * getContext, A onAttach(Activity), B onAttach(Context), H onGetLayoutInflater, g
 * getDefaultViewModelProviderFactory, R requireContext, j getActivity, n getParentFragmentManager;
 * field O stands for mCalled.
 */
public abstract class u_2 extends PreferenceFragmentCompat {

    public boolean O;

    public Context l() {
        return super.getContext();
    }

    @Override
    public Context getContext() {
        return l();
    }

    public void A(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        O = false;
        A(activity);
        if (O) {
            // A subclass that set O in place of calling super: the real Fragment's mCalled is set the same way.
            super.onAttach(activity);
        }
    }

    public void B(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Context context) {
        B(context);
    }

    public LayoutInflater H(Bundle bundle) {
        return super.onGetLayoutInflater(bundle);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return H(bundle);
    }

    public ViewModelProvider.Factory g() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g();
    }

    public final Context R() {
        return requireContext();
    }

    public final FragmentActivity j() {
        return getActivity();
    }

    public final FragmentManager n() {
        return getParentFragmentManager();
    }
}
