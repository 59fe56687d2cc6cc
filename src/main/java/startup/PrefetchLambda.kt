/*
 * Suspending wrapper that returns whatever ConstraintStore.fetch returns.
 */
package startup

import store.StoreOwner
import work.store.ConstraintStore

internal suspend fun prefetch(owner: StoreOwner) = ConstraintStore.fetch()
