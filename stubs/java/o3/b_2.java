package o3;

/** Stands for Hilt's GeneratedComponentManager: d() is generatedComponent(). */
public interface b_2 {

    Object d();
}
