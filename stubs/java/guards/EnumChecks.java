package guards;

/**
 * Stands for the null check of compiled Kotlin on a parameter whose enum is passed as a number
 * (0 for null, else ordinal + 1). Hands on to Intrinsics.checkNotNullParameter.
 */
public final class EnumChecks {

    private EnumChecks() {
    }

    public static void requireEnum(int value, String name) {
        if (value == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, name);
        }
    }
}
