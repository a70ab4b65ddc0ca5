package app.dialog;

/** The injector type of SettingsFragment. */
public interface SettingsFragmentComponent {
}
