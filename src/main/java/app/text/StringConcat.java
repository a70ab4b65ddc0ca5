package app.text;

/** Kotlin's string plus under the name the download details call. */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(first, second);
    }
}
