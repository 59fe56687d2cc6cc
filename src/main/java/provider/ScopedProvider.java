/*
 * Caching wrapper: of pairs a ScopedBinding with a ScopedProvider, and get asks the binding for a
 * value until the first call that returns, then hands back that value from then on. Once a value
 * is stored the delegate is dropped.
 */
package provider;

import di.ValueProvider;

public final class ScopedProvider implements ValueProvider {

  /**
   * Sentinel that equals no real value, so a null result is cached like any other.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile ScopedBinding delegate;
  public volatile Object instance;

  public static ValueProvider of(ScopedBinding delegate) {
    if ((Object) delegate instanceof ScopedProvider) {
      return delegate;
    }

    // The instance starts at the sentinel, so the first get goes into the locked path.
    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.instance = UNINITIALIZED;
    scopedProvider.delegate = delegate;
    return scopedProvider;
  }

  // Double-checked locking: the delegate is asked only once and its result is cached.
  @Override
  public Object get() {
    Object result = instance;

    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();

          // The lock is reentrant, so a delegate that calls back into this get can store a value
          // first; a different value then signals a cycle.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a "
                    + "circular dependency.");
          }

          instance = result;
          // Clearing the delegate after the value is stored lets it be collected; if delegate.get
          // throws, nothing is stored and a later call tries again.
          delegate = null;
        }
      }
    }

    return result;
  }
}
