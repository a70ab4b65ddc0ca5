package m1;

/** Stands for R8's outlined helpers of Kotlin data classes' hashCode and toString. */
public final class a_2 {

    private a_2() {
    }

    /** One hashCode step: (hash + the string's hash) times the factor. */
    public static int c(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    /** Appends the number and the suffix, and returns the text. */
    public static String h(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
