package D3;

import kotlin.jvm.functions.Function2;

/** Stands for kotlin.jvm.functions.Function2: m is invoke. */
public interface c_2 extends Function2<Object, Object, Object> {
    Object m(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return m(first, second);
    }
}
