package hilt;

/** Hilt's Preconditions.checkState under the name the dialogs call, as A5.o_2.k. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void check(boolean expression, String message) {
        A5.o_2.k(expression, message);
    }
}
