package app.dialog;

import app.di.DefaultLambda;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Equality and hash depend only on the constant getFunctionDelegate() returns for kind, not on
 * object identity.
 */
public final class StaticKeyWrapper implements FunctionAdapter {
    public final int kind;

    public StaticKeyWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Function getFunctionDelegate() {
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
                // Equal only to another StaticKeyWrapper whose getFunctionDelegate() returns an object
                // equal to ConstantFalse.FALSE.
                return (obj instanceof StaticKeyWrapper) && (obj instanceof FunctionAdapter) && ConstantFalse.FALSE.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof StaticKeyWrapper) && (obj instanceof FunctionAdapter) && DefaultLambda.INSTANCE.equals(((FunctionAdapter) obj).getFunctionDelegate());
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
