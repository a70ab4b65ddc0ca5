package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads from the dialog's activity: kind 0 its ViewModel store, kind 1 its creation extras, and any
 * other kind its default factory.
 */
public final class PreferenceStateGetter extends Lambda implements Function0 {
    public final int kind;
    public final ThemePickerDialogFragment partialAnnotation;

    public PreferenceStateGetter(ThemePickerDialogFragment themePickerDialogFragment, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = themePickerDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.partialAnnotation.requireActivity().getViewModelStore();
            case 1:
                return this.partialAnnotation.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.partialAnnotation.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
