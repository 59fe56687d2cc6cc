package di

import app.container.TaskProviderFunction
import app.feed.ApiClient
import app.feed.PostFetchJob
import app.net.GraphQlClient
import app.result.ApiResult
import app.settings.DataHelper
import app.util2.SessionConfig
import auth.TokenProvider
import status.DownloadStatusRepository

/** What the info worker takes from the app: a loader per kind of link, the settings and the state store. */
class DownloadDependencies {
    // Built as the app's container builds it (app/container/DatabaseModule.createMediaApi).
    private val client by lazy { ApiClient(GraphQlClient(3), TokenProvider, SessionConfig(), DataHelper, TaskProviderFunction.primary) }

    val postLoader = LinkLoader { PostFetchJob(client, it) }
    val mediaLoader = LinkLoader { throw UnsupportedOperationException(MISSING) }
    val storyLoader = StoryLoader()
    val audioLoader = ApiHolder(AudioApi())
    val publicStoryLoader = ApiHolder(PublicStoryApi())

    fun settings() = DataHelper

    fun downloadStates() = DownloadStatusRepository

    class ApiHolder<T>(val api: T)

    class LinkLoader(private val request: suspend (String) -> ApiResult) {
        suspend fun load(url: String): ApiResult = request(url)
    }

    // The service's story, highlight and audio requests (app/sync, app/highlights) are not in the
    // build yet; such a link fails here until they are, and its rows keep this reason.
    class StoryLoader {
        suspend fun load(url: String, highlightId: Long?): ApiResult = throw UnsupportedOperationException(MISSING)
    }

    class AudioApi {
        suspend fun getAudio(id: Long): ApiResult = throw UnsupportedOperationException(MISSING)
    }

    class PublicStoryApi {
        suspend fun getStory(url: String): ApiResult = throw UnsupportedOperationException(MISSING)
    }

    private companion object {
        const val MISSING = "The service's story requests are not in the build yet"
    }
}
