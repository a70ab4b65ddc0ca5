package R5;

/** Stands for timber's Timber (a is its Forest). */
public final class a_2 {
    public static final F4.d_2 a = new F4.d_2();
}
