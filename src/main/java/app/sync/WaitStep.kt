/*
 * Suspend step that runs ReelsMediaScope, an import alias of StoryByIdScope, for the given millis
 * on the owner's settings dispatcher.
 */
package app.sync

import app.feed.StoryByIdScope as ReelsMediaScope
import kotlinx.coroutines.withContext

internal class WaitStep(
    private val owner: StoriesRepository,
) : suspend (Long) -> Any? {

    override suspend fun invoke(millis: Long): Any? {
        return withContext(owner.settings.dispatcher) { ReelsMediaScope(owner.settings, millis).run() }
    }
}
