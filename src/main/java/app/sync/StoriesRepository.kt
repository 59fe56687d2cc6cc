/*
 * Loads a user's stories by handing four request options to Validator.executeAll and returning a
 * successful result as UserStories tagged with the username. Each option pairs a step (ResolveStep
 * or KeyedLoadStep) with a check. The steps get the repository itself, so they can use its
 * collaborators, the availability checks below and resolveUserId. The username lookup is stored in
 * the RequestState cache, so later resolves with the same state reuse it.
 */
package app.sync

import app.settings.DataHelper
import app.auth2.RequestManager
import app.remoteconfig.SharedConfig
import app.download.dao.HighlightRepo
import app.feed.ApiClient
import app.holder.TaggedHolder
import app.model.Stories
import app.model.UserStories
import app.request.RequestOptions
import app.request.RequestState
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.body
import app.result.toResult
import app.token.TokenProvider
import app.util.Validator
import users.User

class StoriesRepository(
    val userApi: RequestManager,
    val settings: ApiClient,
    val storiesApi: HighlightRepo,
    val storiesCache: TaggedHolder,
    val profileApi: HighlightRepo,
    val mediaCache: TaggedHolder,
    val historyCache: TaggedHolder,
    val storyRepository: TokenProvider,
    val accountManager: DataHelper,
    val featureFlags: SharedConfig,
) {

    // The login's cookie under the name the steps read it by.
    val tokenProvider get() = storyRepository

    companion object {
        private const val KEY_USER_ID_RESPONSE = "KEY_USER_ID_RESPONSE"
    }

    /**
     * True only if the result succeeded and either the account is active or a token is present.
     */
    internal suspend fun checkStoriesAvailable(result: ApiResult): Boolean =
        Validator.isSuccess(result) && (accountManager.isActive() || storyRepository.hasToken())

    /**
     * All three must hold: success, a token, and the remote flag REQUEST_STORIES_OLD_ENABLED. With
     * no token, && stops before the flag is read.
     */
    internal suspend fun isOldStoriesEnabled(result: ApiResult): Boolean =
        Validator.isSuccess(result) && storyRepository.hasToken() &&
            featureFlags.store.getBoolean("REQUEST_STORIES_OLD_ENABLED")

    // A known user id wins; otherwise the lookup by username is cached in the request state
    internal suspend fun resolveUserId(
        state: RequestState,
        username: String,
        userId: String?,
    ): ApiResult {
        return if (userId != null) {
            // A numeric id such as "123" gives SuccessResult(123, null). A non-numeric one throws
            // NumberFormatException from toLong.
            val id = userId.toLong()
            SuccessResult(id, null)
        } else {
            // A cached result is returned as is, even an ErrorResult. A miss calls fetchFull and
            // stores its result under KEY_USER_ID_RESPONSE.
            val response = state.cache[KEY_USER_ID_RESPONSE] as ApiResult?
                ?: (userApi.fetchFull(username) as ApiResult)
                    .also { state.cache[KEY_USER_ID_RESPONSE] = it }

            response
        }
    }

    suspend fun loadStoriesByUsername(user: User): ApiResult {
        // The user's name becomes the last path segment of the stories page address. The id is
        // passed on and may be null.
        val url = "https://www.instagram.com/stories/${user.name}/"
        return loadStories(url, user.name, user.id)
    }

    suspend fun loadStories(url: String, username: String, userId: String?): ApiResult {
        // The service's two stories requests, each under its availability check, then a downloader
        // site's by the user's id and one by the stories page's address (KeyedLoadStep).
        val results = Validator.executeAll(
            arrayOf(
                RequestOptions(
                    ResolveStep(this, username, userId, 1),
                    PagingStep(this, 0),
                    null,
                ),
                RequestOptions(
                    ResolveStep(this, username, userId, 2),
                    PagingStep(this, 1),
                    null,
                ),
                RequestOptions(
                    ResolveStep(this, username, userId, 0),
                    { _, result -> Validator.isSuccess(result) },
                    null,
                ),
                RequestOptions(
                    KeyedLoadStep(this, url, 1),
                    { _, result -> Validator.isSuccess(result) },
                    null,
                ),
            )
        )

        // Picks a result that passes isSuccess; if none does, the value is an ErrorResult handled
        // below.
        val result = Validator.firstMatching(results) { it: ApiResult -> Validator.isSuccess(it) }

        return when (result) {
            is SuccessResult -> {
                // The body must be Stories, or the cast throws. Only its items are kept, paired
                // with the requested username.
                val stories = result.body as Stories
                SuccessResult(UserStories(username, stories.items), null)
            }
            is ErrorResult -> result.toResult()
        }
    }
}
