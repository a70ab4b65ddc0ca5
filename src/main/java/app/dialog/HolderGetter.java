package app.dialog;

/**
 * Returns the fragment it was built with; every kind returns the same object.
 */
public final class HolderGetter extends E3.l_2 implements D3.a_2 {
    public final int kind;
    public final MessageDialogFragment partialAnnotation;

    public HolderGetter(MessageDialogFragment messageDialogFragment, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = messageDialogFragment;
    }

    @Override // D3.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.partialAnnotation;
            default:
                return this.partialAnnotation;
        }
    }
}
