package androidx.lifecycle;

/** Stands for lifecycle's Observer under its short name: b is onChanged. */
public interface T_2 extends Observer<Object> {
    void b(Object value);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
