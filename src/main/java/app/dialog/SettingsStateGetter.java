package app.dialog;

import com.github.drabetra.unchained.settings.view.SettingsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads from the fragment's Q(): kind 0 calls e(), kind 1 calls a(), and any other kind calls g().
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
                return this.partialAnnotation.Q().e();
            case 1:
                return this.partialAnnotation.Q().a();
            default:
                return this.partialAnnotation.Q().g();
        }
    }
}
