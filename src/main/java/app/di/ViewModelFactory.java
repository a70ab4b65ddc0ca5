/*
 * Maps a requested ViewModel class to a constructor call fed from SingletonComponentImpl's
 * suppliers. It tests the classes one at a time by identity and hands any other class to the
 * delegate. of() finds the component through the UnchainedApplication behind any context.
 * PluginViewModel is built by one private method in two places: with the SavedStateHandle from the
 * creation extras when it is asked for directly, and with a new empty handle inside
 * RepositoryViewModel.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.ListViewModel;
import app.wrapper.ContentWrapper;

import c2.PluginViewModel;
import com.github.drabetra.unchained.base.UnchainedApplication;
import com.github.drabetra.unchained.data.repository.AuthenticationRepository;
import com.github.drabetra.unchained.data.repository.DownloadRepository;
import com.github.drabetra.unchained.data.repository.StreamingRepository;
import com.github.drabetra.unchained.data.repository.TorrentsRepository;
import com.github.drabetra.unchained.data.repository.UnrestrictRepository;
import com.github.drabetra.unchained.data.repository.UserRepository;
import com.squareup.moshi.Moshi;
import datasource.PluginDataStore;
import okhttp3.OkHttpClient;
import parser.PluginParser;
import app.torrent.TorrentDetailsViewModel;
import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingViewModel;
import remote.DownloadDetailsViewModel;
import remote.RemoteController;
import repository.CredentialsRepository;
import repository.PluginRepository;
import repository.RepositoryViewModel;
import viewmodel.SearchViewModel;
import viewmodel.ThemeViewModelState;

/**
 * Creates the app's ViewModels with what they need from the singleton component; any other
 * ViewModel is left to the delegate (the activity's or fragment's own default factory).
 * Activities and fragments return it as their default ViewModel factory.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The source of every dependency, read on each create, so whether objects are shared depends
     * on the suppliers.
     */
    private final SingletonComponentImpl component;
    private final ViewModelProvider.Factory delegate;

    public ViewModelFactory(SingletonComponentImpl component, ViewModelProvider.Factory delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    /** The factory for a screen of the app running in context. */
    public static ViewModelFactory of(Context context, ViewModelProvider.Factory delegate) {
        // Goes through getApplicationContext, so any Context of the app works. The cast throws
        // ClassCastException if the application is not an UnchainedApplication.
        return new ViewModelFactory(((UnchainedApplication) context.getApplicationContext()).getSingletonComponent(), delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> type, CreationExtras extras) {
        // Classes are compared with ==, so a subclass of a listed ViewModel is not matched here
        // and goes to the delegate.
        if (type == RemoteController.class) {
            // The remote devices' DAO goes in a ContentWrapper of its own kind (29), as the remote code reads it.
            return type.cast(new RemoteController((StreamingRepository) component.streamingRepositoryProvider.get(),
                    (UnrestrictRepository) component.unrestrictRepositoryProvider.get(),
                    new ContentWrapper(29, component.remoteDeviceDaoProvider.get()),
                    (OkHttpClient) component.okHttpClientProvider.get(),
                    (TorrentsRepository) component.torrentsRepositoryProvider.get()));
        }
        if (type == ListViewModel.class) {
            // ListViewModel, TorrentDetailsViewModel and TorrentProcessingViewModel take only the
            // application, cast from the component's context.
            return type.cast(new ListViewModel((Application) component.applicationContext));
        }
        if (type == DownloadDetailsViewModel.class) {
            return type.cast(new DownloadDetailsViewModel((DownloadRepository) component.downloadRepositoryProvider.get()));
        }
        if (type == PluginViewModel.class) {
            // createSavedStateHandle builds the handle from the owner keys that the creation
            // extras carry, and throws when those keys are absent.
            return (T) pluginViewModel(SavedStateHandleSupport.createSavedStateHandle(extras));
        }
        if (type == RepositoryViewModel.class) {
            // The PluginViewModel passed in is built here with a new empty handle, not through a
            // ViewModelProvider. It is therefore a separate instance from the one a screen gets
            // from create, and it starts with no saved state.
            return (T) new RepositoryViewModel(component.applicationContext, (PluginRepository) component.pluginRepositoryProvider.get(),
                    (ContentWrapper) component.pluginManagerProvider.get(), (PluginParser) component.pluginParserProvider.get(),
                    (Moshi) component.moshiProvider.get(), pluginViewModel(new SavedStateHandle()));
        }
        if (type == SearchViewModel.class) {
            // SearchViewModel takes the application along with the credentials, authentication and
            // user repositories.
            return type.cast(new SearchViewModel((Application) component.applicationContext, (CredentialsRepository) component.credentialsRepositoryProvider.get(),
                    (AuthenticationRepository) component.authenticationRepositoryProvider.get(), (UserRepository) component.userRepositoryProvider.get()));
        }
        if (type == ThemeViewModelState.class) {
            // ThemeViewModelState takes the default shared preferences and the credentials
            // repository.
            return type.cast(new ThemeViewModelState((SharedPreferences) component.preferencesProvider.get(),
                    (CredentialsRepository) component.credentialsRepositoryProvider.get()));
        }
        if (type == TorrentDetailsViewModel.class) {
            return type.cast(new TorrentDetailsViewModel((Application) component.applicationContext));
        }
        if (type == TorrentProcessingViewModel.class) {
            return type.cast(new TorrentProcessingViewModel((Application) component.applicationContext));
        }
        // For any other class, the result and any failure are whatever the delegate gives for the
        // same type and extras.
        return delegate.create(type, extras);
    }

    private PluginViewModel pluginViewModel(SavedStateHandle savedStateHandle) {
        // Each call builds a new PluginViewModel, and only its dependencies come from the
        // component's suppliers.
        return new PluginViewModel(savedStateHandle, (SharedPreferences) component.preferencesProvider.get(),
                (PluginDataStore) component.pluginDataStoreProvider.get(), (PluginRepository) component.pluginRepositoryProvider.get(),
                (PluginParser) component.pluginParserProvider.get());
    }
}
