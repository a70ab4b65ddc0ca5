/*
 * Lazily creates and caches a Hilt component for a fragment, wraps the fragment's context and
 * layout inflater in a FragmentContextWrapper, and handles injection in whichever attach callback
 * runs first. getContext(), initContextWrapper() and both onAttach overloads share the
 * contextWrapper, contextWrapperValid and injected fields. The wrapper is built from
 * super.getContext(), so it must be created after super.onAttach has set the base context. A later
 * attach to a different activity fails a precondition, because the wrapper's activity no longer
 * matches.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import managers.FragmentContextWrapper;
import managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    /**
     * Holds the result of Hilt's get-context fix check; when true, getContext() keeps returning
     * the wrapper even after super.getContext() has become null.
     */
    public boolean contextWrapperValid;
    /**
     * Volatile so that the unlocked first check in generatedComponent() sees a fully built manager
     * that another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the fast path skips the lock once a manager exists, and the
        // second check under the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call goes through the single cached manager, so all callers receive the same
        // component instance.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's normal factory with Hilt's fragment factory, which keeps the
        // default as the fallback.
        return hilt.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper gives views inflated by this fragment the wrapped
        // context in place of the bare activity context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the fix check did not mark the
        // wrapper as still usable.
        if (super.getContext() != null || this.contextWrapperValid) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    public final void initContextWrapper() {
        // Builds the wrapper once, and contextWrapperValid is computed at the same moment; later
        // calls keep the first wrapper even if the base context changes.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(context, this);
            this.contextWrapperValid = hilt.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // Compares the activity behind the existing wrapper with the new one; on the very first
        // attach there is no wrapper yet, so the check passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Inject only once per instance
        if (!this.injected) {
            this.injected = true;
            // The flag is set before the component is fetched, so the other attach overload sees
            // it already set and skips this block.
            DownloadDetailsFragmentInjector injector = (DownloadDetailsFragmentInjector) generatedComponent();
            DownloadDetailsFragment downloadDetailsFragment = (DownloadDetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // This uses the same guard as onAttach(Activity), so whichever attach callback runs first
        // injects, and the other skips injection.
        if (!this.injected) {
            this.injected = true;
            DownloadDetailsFragmentInjector injector = (DownloadDetailsFragmentInjector) generatedComponent();
            DownloadDetailsFragment downloadDetailsFragment = (DownloadDetailsFragment) this;
            injector.getClass();
        }
    }
}
