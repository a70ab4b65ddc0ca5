package app.dialog;

/**
 * Supplier that always yields Boolean.FALSE; FALSE is the shared instance.
 */
public final class ConstantFalse extends E3.l_2 implements D3.a_2 {
    public static final ConstantFalse FALSE = new ConstantFalse(0);

    public ConstantFalse(int arity) {
        super(arity);
    }

    @Override // D3.a_2
    public final Object a() {
        return Boolean.FALSE;
    }
}
