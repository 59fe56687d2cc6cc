/*
 * Marks the ValueProvider implementations that ScopedProvider.of accepts for caching.
 */
package provider;

import di.ValueProvider;

public interface ScopedBinding extends ValueProvider {}
