package u3;

/** Stands for kotlin.coroutines.CoroutineContext.Key. */
public interface h_2 {
}
