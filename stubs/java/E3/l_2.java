package E3;

/** Stands for kotlin.jvm.internal.Lambda (a lambda class with its arity), extending it. */
public abstract class l_2 extends kotlin.jvm.internal.Lambda<Object> {
    public l_2(int arity) {
        super(arity);
    }
}
