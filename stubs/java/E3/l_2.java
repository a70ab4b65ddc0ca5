package E3;

/** Stands for kotlin.jvm.internal.Lambda under its short name; the real class does the work. */
public abstract class l_2 extends kotlin.jvm.internal.Lambda<Object> implements q3.a_2 {

    public l_2(int arity) {
        super(arity);
    }
}
