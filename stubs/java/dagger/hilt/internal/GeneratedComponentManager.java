package dagger.hilt.internal;

/** Hilt's GeneratedComponentManager (hilt-core, not on the class path): the holder of a generated component. */
public interface GeneratedComponentManager<T> {

    T generatedComponent();
}
