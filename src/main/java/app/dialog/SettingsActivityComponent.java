package app.dialog;

/** The injector type of SettingsActivity. */
public interface SettingsActivityComponent {
}
