package collections;

import java.util.List;

/** Stands for kotlin.collections.EmptyList: the shared empty list. Hands on to emptyList(). */
public final class EmptyListInstance {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyListInstance() {
    }
}
