package hilt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelFactory;

/**
 * Stands for Hilt's DefaultViewModelFactories (the real one reads its factories through hilt-core's
 * entry points): a fragment's factory is the app's ViewModel factory.
 */
public final class DefaultViewModelFactories {

    private DefaultViewModelFactories() {
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return ViewModelFactory.of(fragment.requireContext(), delegate);
    }
}
