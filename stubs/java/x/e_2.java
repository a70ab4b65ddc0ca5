package x;

/**
 * Stands for R8's helper of the unboxed enum GeneratedMessageLite.MethodToInvoke: an unboxed
 * value is its ordinal + 1 (0 is null), b gives the ordinal back.
 */
public final class e_2 {

    public static int b(int value) {
        return value - 1;
    }
}
