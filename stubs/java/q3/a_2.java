package q3;

/** Stands for kotlin.Function, the mark of every Kotlin function object. */
public interface a_2 extends kotlin.Function<Object> {
}
