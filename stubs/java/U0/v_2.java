package U0;

/** Stands for androidx.work.Logger: e() is get(), a(tag, message) is debug; hands on to it. */
public final class v_2 {

    private static final v_2 INSTANCE = new v_2();

    public static v_2 e() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        androidx.work.Logger.get().debug(tag, message);
    }
}
