package collections;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stands for Kotlin's joinToString (with its defaults: no prefix or postfix, no limit; the mask
 * names the defaulted arguments) and firstOrNull. Hands on to them.
 */
public final class ListHelpers {

    private ListHelpers() {
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static Object firstOrNull(List list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }
}
