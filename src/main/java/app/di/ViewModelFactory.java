package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.github.drabetra.unchained.base.UnchainedApplication;

/**
 * Creates the app's ViewModels with what they need from the singleton component; any other
 * ViewModel is left to the delegate (the activity's or fragment's own default factory).
 * Activities and fragments return it as their default ViewModel factory.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final SingletonComponentImpl component;
    private final ViewModelProvider.Factory delegate;

    public ViewModelFactory(SingletonComponentImpl component, ViewModelProvider.Factory delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    /** The factory for a screen of the app running in context. */
    public static ViewModelFactory of(Context context, ViewModelProvider.Factory delegate) {
        return new ViewModelFactory(((UnchainedApplication) context.getApplicationContext()).getSingletonComponent(), delegate);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> type, CreationExtras extras) {
        return delegate.create(type, extras);
    }
}
