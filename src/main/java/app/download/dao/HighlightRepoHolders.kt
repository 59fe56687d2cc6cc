package app.download.dao

import app.feed.ApiClient
import app.feed.HighlightItemsJob
import app.feed.ProfileStoriesJob
import app.media4.MediaResultFlow
import app.network.SocialMediaApi
import app.profile.model.ProfileStoriesInfo
import app.result.ApiResult
import app.result.SuccessResult
import app.sync.StoriesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import users.User

/**
 * HighlightRepo's request roles: a downloader site's client with the factory of the retry
 * strategy its requests run with and the IO dispatcher (kinds 3 to 5), and a profile's stories
 * and highlights (kind 18: the service's client, the stories repository and the post queue).
 * The first-commit HighlightRepo.kt, left out of the build, also holds the Media table's DAO
 * and the player, image and ad internals R8 merged into the same class.
 */
class HighlightRepo(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int,
) {
    /** A downloader site's client; kind 3 asks for profiles, 4 for posts, 5 for stories. */
    constructor(dataSource: SocialMediaApi, retryStrategy: () -> Any?, kind: Int = 3) :
        this(dataSource, retryStrategy, Dispatchers.IO, kind)

    // The request functions reach the slots under these names.
    val api get() = primary as SocialMediaApi
    val simApi get() = api
    val provider get() = secondary as () -> Any?
    val retryCondition get() = provider
    val simProvider get() = provider
    val connectivity get() = provider
    val dispatcher get() = tertiary as CoroutineDispatcher
    val third get() = dispatcher

    val client get() = primary as ApiClient
    internal val storiesRepository get() = secondary as StoriesRepository
    val postStore get() = tertiary

    /** A highlight's items from the gram site (its timestamped request of the highlight's link). */
    suspend fun fetchSssGramItems(normalizedUrl: String): ApiResult = HighlightItemsJob(this, normalizedUrl)

    /**
     * The profile's highlights and whether it has a story now (its info from the service), then
     * its current stories (MediaResultFlow); a failed info request is the answer, and a profile
     * without a story asks for none.
     */
    suspend fun fetchStories(isPrivate: Boolean, user: User): ApiResult {
        val info = withContext(client.dispatcher) { ProfileStoriesJob(client, user.name) }
        if (info !is SuccessResult || !(info.data as ProfileStoriesInfo).hasStories) return info
        return MediaResultFlow(this, user)(info.data as ProfileStoriesInfo)
    }
}
