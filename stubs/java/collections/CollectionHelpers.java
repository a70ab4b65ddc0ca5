package collections;

/** Stands for Kotlin's collectionSizeOrDefault: a collection's size, else the default. Hands on to it. */
public final class CollectionHelpers {

    private CollectionHelpers() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
