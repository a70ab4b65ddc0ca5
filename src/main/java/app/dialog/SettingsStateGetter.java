package app.dialog;

import com.github.drabetra.unchained.settings.view.SettingsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads from the fragment's activity: kind 0 its ViewModelStore, kind 1 its default creation extras,
 * and any other kind its default factory.
 */
public final class SettingsStateGetter extends Lambda implements Function0 {
    public final int kind;
    public final SettingsFragment partialAnnotation;

    public SettingsStateGetter(SettingsFragment settingsFragment, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = settingsFragment;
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
