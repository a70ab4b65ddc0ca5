package collections;

import kotlin.jvm.functions.Function1;

/**
 * Stands for Kotlin's joinToString (with its defaults: no prefix or postfix, no limit; the mask
 * names the defaulted arguments). Hands on to it.
 */
public final class ListHelpers {

    private ListHelpers() {
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
