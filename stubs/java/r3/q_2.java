package r3;

import java.util.Collection;

/** Stands for kotlin.collections' CollectionsKt: D0 is addAll. */
public final class q_2 {
    private q_2() {
    }

    @SuppressWarnings("unchecked")
    public static boolean D0(Collection<?> target, Iterable<?> elements) {
        return kotlin.collections.CollectionsKt.addAll((Collection<Object>) target, (Iterable<Object>) elements);
    }
}
