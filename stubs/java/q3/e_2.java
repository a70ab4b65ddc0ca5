package q3;

/** Stands for kotlin.Lazy: getValue is its value. */
public interface e_2 extends kotlin.Lazy<Object> {
}
