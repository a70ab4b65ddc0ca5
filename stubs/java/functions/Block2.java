package functions;

/** Stands for kotlin.jvm.functions.Function2. */
public interface Block2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
