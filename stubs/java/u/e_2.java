package u;

/** Stands for androidx.collection.ArrayMap; the real class does the work. */
public class e_2 extends androidx.collection.ArrayMap<Object, Object> {

    public e_2(int capacity) {
        super(capacity);
    }
}
