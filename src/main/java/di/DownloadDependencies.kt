package di

import app.result.ApiResult
import app.settings.DataHelper
import status.DownloadStatusRepository

/** What the info worker takes from the app: a loader per kind of link, the settings and the state store. */
class DownloadDependencies {
    val postLoader = LinkLoader()
    val mediaLoader = LinkLoader()
    val storyLoader = StoryLoader()
    val audioLoader = ApiHolder(AudioApi())
    val publicStoryLoader = ApiHolder(PublicStoryApi())

    fun settings() = DataHelper

    fun downloadStates() = DownloadStatusRepository

    class ApiHolder<T>(val api: T)

    // The service's requests (app/feed) wait for the login's session check to be in the build
    // (README); until then a link's info can't be fetched, and its rows keep this reason.
    class LinkLoader {
        suspend fun load(url: String): ApiResult = throw UnsupportedOperationException(MISSING)
    }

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
        const val MISSING = "The service's requests are not in the build yet"
    }
}
