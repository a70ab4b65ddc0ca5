package app.dialog;

import app.di.DefaultLambda;

/**
 * Equality and hash depend only on the constant a() returns for kind, not on object identity.
 */
public final class StaticKeyWrapper implements E3.f_2 {
    public final int kind;

    public StaticKeyWrapper(int kind) {
        this.kind = kind;
    }

    @Override // E3.f_2
    public final q3.a_2 a() {
        switch (this.kind) {
            case 0:
                return ConstantFalse.FALSE;
            default:
                return DefaultLambda.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Equal only to another StaticKeyWrapper whose a() returns an object equal to
                // ConstantFalse.FALSE.
                return (obj instanceof StaticKeyWrapper) && (obj instanceof E3.f_2) && ConstantFalse.FALSE.equals(((E3.f_2) obj).a());
            default:
                return (obj instanceof StaticKeyWrapper) && (obj instanceof E3.f_2) && DefaultLambda.INSTANCE.equals(((E3.f_2) obj).a());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ConstantFalse.FALSE.hashCode();
            default:
                return DefaultLambda.INSTANCE.hashCode();
        }
    }
}
