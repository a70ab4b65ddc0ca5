package app.strings;

/** Kotlin's isBlank under the name the download details call. */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isBlank(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
