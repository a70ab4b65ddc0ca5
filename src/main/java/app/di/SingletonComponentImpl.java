package app.di;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.github.drabetra.unchained.data.remote.WebApi;
import com.github.drabetra.unchained.data.repository.AuthenticationRepository;
import com.github.drabetra.unchained.data.repository.DownloadRepository;
import com.github.drabetra.unchained.data.repository.StreamingRepository;
import com.github.drabetra.unchained.data.repository.TorrentsRepository;
import com.github.drabetra.unchained.data.repository.UnrestrictRepository;
import com.github.drabetra.unchained.data.repository.UserRepository;
import com.squareup.moshi.Moshi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The application-wide component, created once by the Application: what it provides is created
 * at most once, through ScopedProvider.
 */
public final class SingletonComponentImpl {

    public final Context applicationContext;
    public final InstanceSupplier preferencesProvider;

    /** The web API's base address: this system property when set, else the service's own. */
    public static final String API_URL_PROPERTY = "unchained.api.url";

    /** The signed-in user's access token (CurrentCredential.accessToken), sent by the repositories. */
    public volatile String accessToken;

    public final InstanceSupplier moshiProvider;
    public final InstanceSupplier okHttpClientProvider;
    public final InstanceSupplier webApiProvider;
    public final InstanceSupplier authenticationRepositoryProvider;
    public final InstanceSupplier userRepositoryProvider;
    public final InstanceSupplier downloadRepositoryProvider;
    public final InstanceSupplier torrentsRepositoryProvider;
    public final InstanceSupplier unrestrictRepositoryProvider;
    public final InstanceSupplier streamingRepositoryProvider;

    public SingletonComponentImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.preferencesProvider = ScopedProvider.of(() -> PreferenceManager.getDefaultSharedPreferences(applicationContext));
        this.moshiProvider = ScopedProvider.of(() -> new Moshi.Builder().build());
        this.okHttpClientProvider = ScopedProvider.of(() -> new OkHttpClient());
        this.webApiProvider = ScopedProvider.of(() -> new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, "https://api.real-debrid.com/"))
                .client((OkHttpClient) okHttpClientProvider.get())
                .addConverterFactory(MoshiConverterFactory.create((Moshi) moshiProvider.get()))
                .build()
                .create(WebApi.class));
        Function1<Continuation<? super String>, Object> token = continuation -> accessToken;
        this.authenticationRepositoryProvider = ScopedProvider.of(() -> new AuthenticationRepository(webApi()));
        this.userRepositoryProvider = ScopedProvider.of(() -> new UserRepository(webApi(), token));
        this.downloadRepositoryProvider = ScopedProvider.of(() -> new DownloadRepository(webApi(), token));
        this.torrentsRepositoryProvider = ScopedProvider.of(() -> new TorrentsRepository(webApi(), token));
        this.unrestrictRepositoryProvider = ScopedProvider.of(() -> new UnrestrictRepository(webApi(), token));
        this.streamingRepositoryProvider = ScopedProvider.of(() -> new StreamingRepository(webApi(), token));
    }

    private WebApi webApi() {
        return (WebApi) webApiProvider.get();
    }

    public ActivityComponentImpl activityComponent() {
        return new ActivityComponentImpl(this);
    }
}
