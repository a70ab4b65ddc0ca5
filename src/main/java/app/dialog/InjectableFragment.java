/*
 * Gives a preference fragment a wrapped context and a lazily built component. Both onAttach
 * variants first create the context wrapper and then inject preferences. getContext() hands out
 * that wrapper instead of the raw context. generatedComponent() builds its manager once under a
 * lock. The view model factory and the layout inflater are also routed through the wrapper
 * machinery.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.github.drabetra.unchained.settings.view.SettingsFragment;

import app.di.FragmentComponentImpl;

/**
 * Fragment base that wraps its context and layout inflater in a FragmentContextWrapper and injects
 * preferences once.
 */
public abstract class InjectableFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public managers.FragmentContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix check result, and getContext() reads it to decide whether a
     * detached fragment returns null.
     */
    public boolean contextReady;
    /**
     * volatile lets the double-checked creation in generatedComponent() publish a fully built
     * manager to other threads.
     */
    public volatile managers.FragmentComponentManager componentManager;
    public boolean viewInjected = false;

    public final void injectContext() {
        // The wrapper is built only once, so the first attach decides which context it wraps.
        if (this.componentContext == null) {
            this.componentContext = new managers.FragmentContextWrapper(super.getContext(), this);
            this.contextReady = hilt.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // The wrapper is withheld only when there is no base context and the flag is false, so a
        // detached fragment returns null.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        injectContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // The null check outside the lock avoids locking on every call, and the second check
        // inside stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        managers.FragmentContextWrapper context = this.componentContext;
        // On a repeat attach the existing wrapper's activity must be the new activity, or
        // checkState throws with the given message.
        Preconditions.checkState(context == null || managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        injectPreferences();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        injectPreferences();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every inflation clones the inflater into a fresh wrapper around it, so views inflated
        // here see the wrapped context.
        return inflater.cloneInContext(new managers.FragmentContextWrapper(inflater, this));
    }

    public final Object componentLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is handed to the hilt helper, which builds the
        // returned factory.
        return hilt.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectPreferences() {
        // Both onAttach callbacks call this, and the flag stops the second call. Every subclass must be a
        // SettingsFragment, or the cast throws ClassCastException.
        if (!this.viewInjected) {
            this.viewInjected = true;
            ((SettingsFragment) this).preferences = (SharedPreferences) ((FragmentComponentImpl) ((SettingsFragmentComponent) generatedComponent())).singletonComponent.preferencesProvider.get();
        }
    }
}
