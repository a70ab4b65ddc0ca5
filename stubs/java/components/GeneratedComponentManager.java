package components;

/** Hilt's GeneratedComponentManager under the name the dialogs use, as o3.b_2: generatedComponent is d(). */
public interface GeneratedComponentManager<T> {

    T generatedComponent();
}
