/*
 * Kotlin no-argument function that always returns Boolean.FALSE, with FALSE as its shared instance
 * built with arity 0 to match Function0.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFalse extends Lambda implements Function0 {
    public static final ConstantFalse FALSE = new ConstantFalse(0);

    public ConstantFalse(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
