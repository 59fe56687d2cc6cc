/*
 * Collects the store's b flow into DataCollector; the Nothing return type means it ends only by
 * exception or cancellation.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope

class FlowCollectLambda(
    private val dataStore: ResourceCloser
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val owner = dataStore.data
        owner.b.collect(DataCollector)
    }
}
