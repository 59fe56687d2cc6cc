/*
 * Suspend step that invokes a StoryLoader built from the stories cache and the given millis,
 * running it on that cache's context.
 */
package app.sync

import app.feed.StoryLoader
import kotlinx.coroutines.withContext

internal class TimedLoadStep(
    private val owner: StoriesRepository,
) : suspend (Long) -> Any? {

    override suspend fun invoke(millis: Long): Any? {
        return withContext(owner.storiesCache.third) { StoryLoader(owner.storiesCache, millis)() }
    }
}
