package W4;

/** Stands for kotlinx.coroutines' Job companion: k is the Job key of a context. */
public final class s_2 {
    public static final u3.h_2 k = new u3.h_2() {
    };

    private s_2() {
    }
}
