package E3;

/**
 * Stands for kotlin.jvm.internal.Intrinsics: f is checkNotNullParameter, a areEqual, c
 * checkNotNull. Hands on to it.
 */
public final class j {

    private j() {
    }

    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
