package app.dialog;

/**
 * Reads from the dialog's Q(): kind 0 calls e(), kind 1 calls a(), and any other kind calls g().
 */
public final class PreferenceStateGetter extends E3.l_2 implements D3.a_2 {
    public final int kind;
    public final ThemePickerDialogFragment partialAnnotation;

    public PreferenceStateGetter(ThemePickerDialogFragment themePickerDialogFragment, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = themePickerDialogFragment;
    }

    @Override // D3.a_2
    public final Object a() {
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
