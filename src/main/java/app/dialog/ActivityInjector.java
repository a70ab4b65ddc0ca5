/*
 * Runs setup when an activity first receives a context, with the kind choosing the work. Kind 0
 * marks a SettingsActivity as injected and touches its generated component. Kind 1 prepares the
 * AppCompat delegate of any AppCompatActivity. Every other kind fills a MainActivity's preferences
 * from the singleton component.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.github.drabetra.unchained.base.MainActivity;
import com.github.drabetra.unchained.settings.view.SettingsActivity;

import app.di.ActivityComponentImpl;
import app.di.MainActivityComponent;

public final class ActivityInjector implements OnContextAvailableListener {

    public final int kind;
    public final AppCompatActivity target;

    public ActivityInjector(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                // For kind 0 the target must be a SettingsActivity, or this cast throws
                // ClassCastException.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // The injected flag makes any later callback a no-op, so the component is only
                // reached once for each activity instance.
                if (!settingsActivity.injected) {
                    settingsActivity.injected = true;
                    ((SettingsActivityComponent) settingsActivity.generatedComponent()).getClass();
                }
                break;
            case 1:
                AppCompatActivity activity = this.target;
                AppCompatDelegate delegate = activity.getDelegate();
                // installViewFactory() runs before the "androidx:appcompat" lookup and onCreate() runs
                // after it; keep this order.
                delegate.installViewFactory();
                activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(null);
                break;
            default:
                // Every kind other than 0 and 1 expects a MainActivity target.
                MainActivity mainActivity = (MainActivity) this.target;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // The SharedPreferences come from the preferencesProvider of the singleton
                    // component, which is reached through the activity component.
                    mainActivity.preferences = (SharedPreferences) ((ActivityComponentImpl) ((MainActivityComponent) mainActivity.generatedComponent())).singletonComponent.preferencesProvider.get();
                }
                break;
        }
    }
}
