package U4;

import kotlin.text.StringsKt;

/** Stands for Kotlin's text extensions under their short name: L0 is trim(CharSequence). */
public final class j {

    private j() {
    }

    public static CharSequence L0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
