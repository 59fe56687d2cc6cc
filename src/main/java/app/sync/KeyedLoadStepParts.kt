package app.sync

import app.feed.StoriesUrlFetchJob
import app.request.RequestState
import app.result.ApiResult
import kotlinx.coroutines.withContext

/**
 * The stories by the stories page's address from the downloader site whose loader is in the build
 * (mode 1). KeyedLoadStep.kt, left out of the build (README), adds the modes whose loaders wait.
 */
internal class KeyedLoadStep(
    private val owner: StoriesRepository,
    private val key: String,
    private val mode: Int,
) : suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(stage: RequestState, data: ApiResult): Any? =
        withContext(owner.mediaCache.third) { StoriesUrlFetchJob(owner.mediaCache, key) }
}
