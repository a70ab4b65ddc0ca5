package app.di;

import kotlin.Unit;

/** A singleton function without captures, the second key StaticKeyWrapper compares with: it yields Unit. */
public final class DefaultLambda extends E3.l_2 implements D3.a_2 {
    public static final DefaultLambda INSTANCE = new DefaultLambda();

    private DefaultLambda() {
        super(0);
    }

    @Override // D3.a_2
    public Object a() {
        return Unit.INSTANCE;
    }
}
