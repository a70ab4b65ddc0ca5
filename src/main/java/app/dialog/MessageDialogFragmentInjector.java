package app.dialog;

/** The injector type of MessageDialogFragment. */
public interface MessageDialogFragmentInjector {
}
