package app.check;

/** Kotlin's parameter check under the name the torrent details call. */
public final class Checks {

    private Checks() {
    }

    public static void requireParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
