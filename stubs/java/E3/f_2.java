package E3;

/** Stands for kotlin.jvm.internal.FunctionAdapter: a is getFunctionDelegate. */
public interface f_2 {
    q3.a_2 a();
}
