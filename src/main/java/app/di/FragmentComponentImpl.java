package app.di;

import app.dialog.MessageDialogFragmentInjector;
import app.dialog.SettingsFragmentComponent;
import app.dialog.ThemePickerDialogFragmentInjector;
import app.fragments.DownloadDetailsFragmentInjector;

/** One fragment's component: the injector type of each injected fragment; it reads the singleton component. */
public final class FragmentComponentImpl implements SettingsFragmentComponent, MessageDialogFragmentInjector,
        ThemePickerDialogFragmentInjector, DownloadDetailsFragmentInjector {

    public final SingletonComponentImpl singletonComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
