package bindings;

/** Stands for androidx.core.util.Preconditions. Hands on to it. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void checkArgument(boolean expression) {
        androidx.core.util.Preconditions.checkArgument(expression);
    }
}
