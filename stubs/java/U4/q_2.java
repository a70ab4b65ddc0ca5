package U4;

import kotlin.text.StringsKt;

/** Stands for Kotlin's text extensions under their short name: W is toIntOrNull(String). */
public final class q_2 {

    private q_2() {
    }

    public static Integer W(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
