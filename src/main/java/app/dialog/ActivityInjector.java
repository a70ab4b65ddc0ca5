package app.dialog;

import android.content.SharedPreferences;

import com.github.drabetra.unchained.base.MainActivity;
import com.github.drabetra.unchained.settings.view.SettingsActivity;

import i.r_2;

import app.di.ActivityComponentImpl;
import app.di.MainActivityComponent;

/**
 * Runs a one-time setup for the activity chosen by kind: 0 is a SettingsActivity, 1 runs the
 * appcompat delegate steps, and any other value is a MainActivity.
 */
public final class ActivityInjector implements d.b_2 {

    public final int kind;
    public final i.l_2 target;

    public ActivityInjector(i.l_2 activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override // d.b_2
    public final void a() {
        switch (this.kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // The injected flag makes repeat calls do nothing, so each instance is injected at
                // most once.
                if (!settingsActivity.injected) {
                    settingsActivity.injected = true;
                    ((SettingsActivityComponent) settingsActivity.d()).getClass();
                }
                break;
            case 1:
                i.l_2 activity = this.target;
                r_2 delegate = activity.n();
                // delegate.a() runs before the "androidx:appcompat" lookup and delegate.d() runs
                // after it; keep this order.
                delegate.a();
                ((F0.f_2) activity.n.c).c("androidx:appcompat");
                delegate.d();
                break;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    mainActivity.preferences = (SharedPreferences) ((ActivityComponentImpl) ((MainActivityComponent) mainActivity.d())).singletonComponent.preferencesProvider.get();
                }
                break;
        }
    }
}
