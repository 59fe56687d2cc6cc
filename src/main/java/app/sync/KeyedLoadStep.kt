/*
 * Suspend step that loads data for one key. Mode chooses which cache or API object does the work,
 * and the call switches to that object's own context before running the task. The incoming stage
 * and result are not read; only key and mode steer the call.
 */
package app.sync

import app.feed.CachedStoriesLoader
import app.feed.ProfileFetchAltJob
import app.feed.StoriesLoadTask
import app.feed.StoriesUrlFetchJob
import app.feed.ResolveContentTask
import app.request.RequestState
import app.result.ApiResult
import kotlinx.coroutines.withContext

internal class KeyedLoadStep(
    private val owner: StoriesRepository,
    private val key: String,
    private val mode: Int,
) : suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(stage: RequestState, data: ApiResult): Any? {
        // Any mode outside 0 to 3, negative values included, falls through to the profile fetch.
        return when (mode) {
            0 -> withContext(owner.storiesCache.third, CachedStoriesLoader(owner.storiesCache, key, null))
            1 -> withContext(owner.mediaCache.third, StoriesUrlFetchJob(owner.mediaCache, key, null))
            2 -> withContext(owner.storiesApi.dispatcher, StoriesLoadTask(owner.storiesApi, key, null))
            3 -> withContext(owner.historyCache.third, ResolveContentTask(owner.historyCache, key, null))
            else -> withContext(owner.profileApi.dispatcher, ProfileFetchAltJob(owner.profileApi, key, null))
        }
    }
}
