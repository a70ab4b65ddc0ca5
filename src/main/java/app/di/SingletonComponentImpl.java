package app.di;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The application-wide component, created once by the Application: what it provides is created
 * at most once, through ScopedProvider.
 */
public final class SingletonComponentImpl {

    public final Context applicationContext;
    public final InstanceSupplier preferencesProvider;

    public SingletonComponentImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.preferencesProvider = ScopedProvider.of(() -> PreferenceManager.getDefaultSharedPreferences(applicationContext));
    }

    public ActivityComponentImpl activityComponent() {
        return new ActivityComponentImpl(this);
    }
}
