package ordinals;

/** Stands for the ordinal of an enum passed as a number (ordinal + 1). */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }
}
