/*
 * Holds the app-wide object graph as InstanceSupplier fields, each built through ScopedProvider.of
 * from a lambda that runs on get. The constructor only wires the lambdas, so no object is built
 * until someone asks for it. Lambdas that need another object call that supplier's get, directly
 * or through the private cast helpers, so the graph grows on demand from the database, the network
 * client and the credential store. The OkHttp client and the credentials and authentication
 * repositories reach each other through method references, which resolve only when they are
 * invoked.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.DataStoreFile;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.preference.PreferenceManager;
import androidx.room.Room;

import app.db.queries.CacheDao;
import app.doh.HttpClientHolder;
import app.wrapper.ContentWrapper;

import com.github.drabetra.unchained.data.local.CredentialsSerializer;
import com.github.drabetra.unchained.data.local.UnchaineDB;

import com.github.drabetra.unchained.data.remote.TokenRefreshAuthenticator;
import com.github.drabetra.unchained.data.remote.WebApi;
import com.github.drabetra.unchained.data.repository.AuthenticationRepository;
import com.github.drabetra.unchained.data.repository.DownloadRepository;
import com.github.drabetra.unchained.data.repository.StreamingRepository;
import com.github.drabetra.unchained.data.repository.TorrentsRepository;
import com.github.drabetra.unchained.data.repository.UnrestrictRepository;
import com.github.drabetra.unchained.data.repository.UserRepository;
import com.squareup.moshi.Moshi;

import datasource.PluginDataStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import parser.PluginParser;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import repository.CredentialsRepository;
import repository.PluginRepository;

/**
 * The application-wide component, created once by the Application: what it provides is created
 * at most once, through ScopedProvider.
 */
public final class SingletonComponentImpl {

    /**
     * Kept so the suppliers and ViewModelFactory can use the application both as a Context and,
     * cast, as an Application.
     */
    public final Context applicationContext;
    public final InstanceSupplier preferencesProvider;
    /**
     * Backs the four DAO suppliers below, each of which asks it for the database and takes one DAO
     * from it.
     */
    public final InstanceSupplier databaseProvider;
    public final InstanceSupplier kodiDeviceDaoProvider;
    public final InstanceSupplier pluginDaoProvider;
    public final InstanceSupplier remoteDeviceDaoProvider;
    public final InstanceSupplier repositoryDaoProvider;
    /**
     * Yields a DataStore over credentials.pb, which CredentialsRepository reads and writes
     * through.
     */
    public final InstanceSupplier credentialsStoreProvider;
    public final InstanceSupplier credentialsRepositoryProvider;

    /** The web API's base address: this system property when set, else the stand-in's default port on this machine. */
    public static final String API_URL_PROPERTY = "unchained.api.url";

    public final InstanceSupplier moshiProvider;
    public final InstanceSupplier okHttpClientProvider;
    public final InstanceSupplier webApiProvider;
    public final InstanceSupplier authenticationRepositoryProvider;
    public final InstanceSupplier userRepositoryProvider;
    public final InstanceSupplier downloadRepositoryProvider;
    public final InstanceSupplier torrentsRepositoryProvider;
    public final InstanceSupplier unrestrictRepositoryProvider;
    public final InstanceSupplier streamingRepositoryProvider;
    /**
     * Yields a ContentWrapper of kind 0, which PluginDataStore and RepositoryViewModel receive
     * through this supplier.
     */
    public final InstanceSupplier pluginManagerProvider;
    public final InstanceSupplier pluginDataStoreProvider;
    public final InstanceSupplier pluginRepositoryProvider;
    public final InstanceSupplier pluginParserProvider;

    public SingletonComponentImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.preferencesProvider = ScopedProvider.of(() -> PreferenceManager.getDefaultSharedPreferences(applicationContext));
        // The Room database unchained.db is built from the application context, so it is not tied
        // to any activity.
        this.databaseProvider = ScopedProvider.of(() -> Room.databaseBuilder(applicationContext, UnchaineDB.class, "unchained.db").build());
        // Each DAO comes through database(), so the first request for any DAO also builds the
        // database.
        this.kodiDeviceDaoProvider = ScopedProvider.of(() -> database().getKodiDeviceDao());
        this.pluginDaoProvider = ScopedProvider.of(() -> database().getPluginDao());
        this.remoteDeviceDaoProvider = ScopedProvider.of(() -> database().getRemoteDeviceDao());
        this.repositoryDaoProvider = ScopedProvider.of(() -> database().getRepositoryDao());
        this.moshiProvider = ScopedProvider.of(() -> new Moshi.Builder().build());
        // The authenticator gets method references rather than repositories. credentials() and
        // authentication() reach their suppliers only when a response is challenged, which breaks
        // the cycle in which webApi needs this client and AuthenticationRepository needs webApi.
        this.okHttpClientProvider = ScopedProvider.of(() -> new OkHttpClient.Builder().authenticator(new TokenRefreshAuthenticator(
                this::credentials, this::authentication)).build());
        this.webApiProvider = ScopedProvider.of(() -> new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, "http://127.0.0.1:8080/"))
                .client((OkHttpClient) okHttpClientProvider.get())
                .addConverterFactory(MoshiConverterFactory.create((Moshi) moshiProvider.get()))
                .build()
                .create(WebApi.class));
        // One suspending token lookup is shared by five repositories. Each call asks credentials()
        // anew and then getAccessToken, so requests read the token current at call time rather
        // than one captured at construction.
        Function1<Continuation<? super String>, Object> token = continuation -> credentials().getAccessToken(continuation);
        // AuthenticationRepository gets only the web API and no token function.
        this.authenticationRepositoryProvider = ScopedProvider.of(() -> new AuthenticationRepository(webApi()));
        this.userRepositoryProvider = ScopedProvider.of(() -> new UserRepository(webApi(), token));
        this.downloadRepositoryProvider = ScopedProvider.of(() -> new DownloadRepository(webApi(), token));
        this.torrentsRepositoryProvider = ScopedProvider.of(() -> new TorrentsRepository(webApi(), token));
        this.unrestrictRepositoryProvider = ScopedProvider.of(() -> new UnrestrictRepository(webApi(), token));
        this.streamingRepositoryProvider = ScopedProvider.of(() -> new StreamingRepository(webApi(), token));
        // DataStoreFactory.create takes the file as a lambda, so credentials.pb is resolved under
        // the app's files directory only when the store needs it.
        this.credentialsStoreProvider = ScopedProvider.of(() -> DataStoreFactory.INSTANCE.create(CredentialsSerializer.INSTANCE,
                () -> DataStoreFile.dataStoreFile(applicationContext, "credentials.pb")));
        this.pluginManagerProvider = ScopedProvider.of(() -> new ContentWrapper(0));
        this.pluginDataStoreProvider = ScopedProvider.of(() -> new PluginDataStore((ContentWrapper) pluginManagerProvider.get()));
        this.pluginRepositoryProvider = ScopedProvider.of(() -> new PluginRepository((CacheDao) repositoryDaoProvider.get()));
        // The parser's HTTP holder combines the default shared preferences with the same
        // authenticated OkHttp client the web API uses.
        this.pluginParserProvider = ScopedProvider.of(() -> new PluginParser(new HttpClientHolder(
                (SharedPreferences) preferencesProvider.get(), (OkHttpClient) okHttpClientProvider.get())));
        // Assigned last, after the token lambda and the authenticator that reach it. Those read
        // the field only when invoked, which is after the constructor has returned.
        this.credentialsRepositoryProvider = ScopedProvider.of(() -> new CredentialsRepository((DataStore) credentialsStoreProvider.get()));
    }

    /**
     * The private helpers cast each supplier's Object result to its type for use inside the
     * lambdas.
     */
    private UnchaineDB database() {
        return (UnchaineDB) databaseProvider.get();
    }

    private WebApi webApi() {
        return (WebApi) webApiProvider.get();
    }

    private AuthenticationRepository authentication() {
        return (AuthenticationRepository) authenticationRepositoryProvider.get();
    }

    private CredentialsRepository credentials() {
        return (CredentialsRepository) credentialsRepositoryProvider.get();
    }

    /**
     * Each call makes a new ActivityComponentImpl over this same singleton component. Activity
     * components are not kept here.
     */
    public ActivityComponentImpl activityComponent() {
        return new ActivityComponentImpl(this);
    }
}
