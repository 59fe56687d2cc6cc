package di

import app.container.TaskProviderFunction
import app.feed.ApiClient
import app.container.DataModule
import app.feed.PostFetchJob
import app.feed.StoryByUrlScope
import app.feed.StoryByIdScope
import app.feed.UserInfoRunner
import app.net.GraphQlClient
import app.result.ApiResult
import app.result.SuccessResult
import app.settings.DataHelper
import app.util2.SessionConfig
import auth.TokenProvider
import kotlinx.coroutines.withContext
import status.DownloadStatusRepository

/** What the info worker takes from the app: a loader per kind of link, the settings and the state store. */
class DownloadDependencies {
    // Built as the app's container builds it (app/container/DatabaseModule.createMediaApi).
    private val client by lazy { ApiClient(GraphQlClient(3), TokenProvider, SessionConfig(), DataHelper, TaskProviderFunction.primary) }
    private val highlights by lazy { DataModule.createHighlightRepository(DataModule.create(), client) }

    val postLoader = LinkLoader { PostFetchJob(client, it) }

    // One story: the user's stories, of which the mapper keeps the one the link names.
    val mediaLoader = LinkLoader { storyLoader.load(it, null) }
    val storyLoader = StoryLoader()
    val audioLoader = ApiHolder(AudioApi())
    val publicStoryLoader = ApiHolder(PublicStoryApi())

    fun settings() = DataHelper

    fun downloadStates() = DownloadStatusRepository

    class ApiHolder<T>(val api: T)

    class LinkLoader(private val request: suspend (String) -> ApiResult) {
        suspend fun load(url: String): ApiResult = request(url)
    }

    /**
     * A user's stories: the user's id from the profile page, then the stories by that id; a
     * highlight's items through the highlight chain.
     */
    inner class StoryLoader {
        suspend fun load(url: String, highlightId: Long?): ApiResult {
            if (highlightId != null) return highlights.fetchInstagramHighlights(url, highlightId, null) as ApiResult
            val username = url.substringAfter("/stories/").substringBefore("/")
            val userId = UserInfoRunner(client, username) as ApiResult
            if (userId !is SuccessResult) return userId
            return StoryByIdScope(client, userId.data as Long).run() as ApiResult
        }
    }

    class AudioApi {
        suspend fun getAudio(id: Long): ApiResult = throw UnsupportedOperationException(MISSING)
    }

    /** A shared story's items, asked of the highlight chain's first downloader site by its link. */
    inner class PublicStoryApi {
        suspend fun getStory(url: String): ApiResult = with(highlights.dispatcherHolder) {
            withContext(dispatcher) { StoryByUrlScope(this@with, url).run() as ApiResult }
        }
    }

    private companion object {
        // No file holds the service's or a site's audio page request.
        const val MISSING = "The audio page request is not in the build"
    }
}
