package D3;

import kotlin.jvm.functions.Function1;

/** Stands for kotlin.jvm.functions.Function1: n is invoke. */
public interface b_2 extends Function1<Object, Object>, q3.a_2 {
    Object n(Object value);

    @Override
    default Object invoke(Object value) {
        return n(value);
    }
}
