package E3;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics: f = checkNotNullParameter. */
public final class j {

    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
