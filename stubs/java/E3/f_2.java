package E3;

/** Stands for kotlin.jvm.internal.FunctionAdapter: a is getFunctionDelegate. */
public interface f_2 extends kotlin.jvm.internal.FunctionAdapter {

    q3.a_2 a();

    @Override
    default kotlin.Function<?> getFunctionDelegate() {
        return a();
    }
}
