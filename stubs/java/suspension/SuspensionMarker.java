package suspension;

/**
 * Stands for kotlin.coroutines.intrinsics.CoroutineSingletons. Its callers keep the marker in a
 * variable of this type and never return it, so it is a type of its own.
 */
public enum SuspensionMarker {
    COROUTINE_SUSPENDED
}
