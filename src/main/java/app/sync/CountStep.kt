/*
 * Suspend function that runs a ReelsFetchScope for the given cursor on the owner's settings
 * dispatcher and returns its result.
 */
package app.sync

import app.feed.ReelsFetchScope
import kotlinx.coroutines.withContext

internal class CountStep(
    private val owner: StoriesRepository,
) : suspend (Long) -> Any? {

    override suspend fun invoke(cursor: Long): Any? {
        return withContext(owner.settings.dispatcher) { ReelsFetchScope(owner.settings, cursor).run() }
    }
}
