package app.di;

import android.content.Context;

import androidx.datastore.DataStoreFile;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.github.drabetra.unchained.data.local.CredentialsSerializer;
import com.github.drabetra.unchained.data.local.UnchaineDB;

import repository.CredentialsRepository;

/**
 * The application-wide component, created once by the Application: what it provides is created
 * at most once, through ScopedProvider.
 */
public final class SingletonComponentImpl {

    public final Context applicationContext;
    public final InstanceSupplier preferencesProvider;
    public final InstanceSupplier databaseProvider;
    public final InstanceSupplier kodiDeviceDaoProvider;
    public final InstanceSupplier pluginDaoProvider;
    public final InstanceSupplier remoteDeviceDaoProvider;
    public final InstanceSupplier repositoryDaoProvider;
    public final InstanceSupplier credentialsStoreProvider;
    public final InstanceSupplier credentialsRepositoryProvider;

    public SingletonComponentImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.preferencesProvider = ScopedProvider.of(() -> PreferenceManager.getDefaultSharedPreferences(applicationContext));
        this.databaseProvider = ScopedProvider.of(() -> Room.databaseBuilder(applicationContext, UnchaineDB.class, "unchained.db").build());
        this.kodiDeviceDaoProvider = ScopedProvider.of(() -> database().getKodiDeviceDao());
        this.pluginDaoProvider = ScopedProvider.of(() -> database().getPluginDao());
        this.remoteDeviceDaoProvider = ScopedProvider.of(() -> database().getRemoteDeviceDao());
        this.repositoryDaoProvider = ScopedProvider.of(() -> database().getRepositoryDao());
        this.credentialsStoreProvider = ScopedProvider.of(() -> DataStoreFactory.INSTANCE.create(CredentialsSerializer.INSTANCE,
                () -> DataStoreFile.dataStoreFile(applicationContext, "credentials.pb")));
        this.credentialsRepositoryProvider = ScopedProvider.of(() -> new CredentialsRepository((DataStore) credentialsStoreProvider.get()));
    }

    private UnchaineDB database() {
        return (UnchaineDB) databaseProvider.get();
    }

    public ActivityComponentImpl activityComponent() {
        return new ActivityComponentImpl(this);
    }
}
