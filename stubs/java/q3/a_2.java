package q3;

/** Stands for kotlin.Function, the type of every function value. */
public interface a_2 extends kotlin.Function<Object> {
}
