package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A singleton function without captures, the second key StaticKeyWrapper compares with: it yields Unit. */
public final class DefaultLambda extends Lambda implements Function0 {
    public static final DefaultLambda INSTANCE = new DefaultLambda();

    private DefaultLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
