package app.di;

import app.dialog.SettingsActivityComponent;

/** One activity's component; ActivityInjector reads the singleton component through it. */
public final class ActivityComponentImpl implements MainActivityComponent, SettingsActivityComponent {

    public final SingletonComponentImpl singletonComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
