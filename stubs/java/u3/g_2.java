package u3;

/** Stands for kotlin.coroutines.CoroutineContext.Element: getKey is its key. */
public interface g_2 {
    h_2 getKey();
}
