/*
 * No-argument Kotlin function that returns the MessageDialogFragment it was built with. Both
 * branches of invoke() return the same field, so the kind does not change the result.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HolderGetter extends Lambda implements Function0 {
    public final int kind;
    public final MessageDialogFragment partialAnnotation;

    /**
     * Arity 0 is passed to Lambda to match Function0.
     */
    public HolderGetter(MessageDialogFragment messageDialogFragment, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = messageDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.partialAnnotation;
            default:
                return this.partialAnnotation;
        }
    }
}
