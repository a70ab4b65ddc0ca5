package app.di;

/**
 * Wrapper that calls its delegate at most once and caches the result, using double-checked
 * locking.
 */
public final class ScopedProvider implements InstanceSupplier {

  /**
   * A sentinel is used instead of null, so a delegate that returns null is cached too.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile InstanceSupplier provider;
  public volatile Object instance;

  // This is an optimization to prevent double wrapping.
  public static InstanceSupplier of(InstanceSupplier provider) {
    if (provider instanceof ScopedProvider) {
      return provider;
    }

    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.instance = UNINITIALIZED;
    scopedProvider.provider = provider;
    return scopedProvider;
  }

  @Override
  public Object get() {
    // Single volatile read. Once initialized, no lock is ever taken.
    Object result = instance;

    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Another thread may have initialized the value while this one waited for the lock.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          Object current = instance;
          // A recursive call may already have stored a different value
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + current
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          // Dropping the delegate lets it be collected, since it is never called again.
          provider = null;
        }
      }
    }

    return result;
  }
}
