package app.dialog;

/** The injector type of ThemePickerDialogFragment. */
public interface ThemePickerDialogFragmentInjector {
}
