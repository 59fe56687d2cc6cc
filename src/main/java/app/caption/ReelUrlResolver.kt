/*
 * Turns a post or reel URL into an ApiResult by running an ordered chain of request and selector
 * pairs, then choosing one response from what the chain returns. fetchPostData builds the chain,
 * and every callback and selector gets this instance, so they can reach the services and
 * predicates held here. resolveReelUrl wraps fetchPostData and reruns it on a "/p/" address for
 * reels that fail with certain errors. fetchPostResponse is a separate single load that is tried
 * again once after a session restore, and resolveUsername reads a username from request state or
 * fetches it.
 */
package app.caption

import android.os.Bundle
import android.support.v4.media.session.b_2
import app.analytics.AnalyticsEvents
import app.analytics.NetworkAnalyticsLogger
import app.auth2.RequestManager
import app.feed.ApiClient
import app.feed.PostWithTokenLoader
import app.highlights.PageLoadSuspender
import app.highlights.PageRequest
import app.model.UserPost
import app.request.BooleanResult
import app.request.RequestOptions
import app.request.RequestState
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.util2.SessionConfig
import app.download.dao.HighlightRepo
import app.core.AppDependency
import app.navigation.FragmentNavigator
import app.settings.DataHelper
import app.filter.CaptionFilter
import app.token.TokenProvider
import app.remoteconfig.SharedConfig
import app.content.CollectionsOverflow
import app.shared.LegacyV2Request
import app.validation.Validator
import kotlinx.coroutines.withContext

class ReelUrlResolver(
    val apiClient: ApiClient,
    val highlightRepo: HighlightRepo,
    appDependency: AppDependency,
    val authService: SessionConfig,
    val usernameProvider: RequestManager,
    val eventLogger: CaptionFilter,
    val privacyChecker: TokenProvider,
    val featureGate: DataHelper,
    val analytics: NetworkAnalyticsLogger,
    val featureFlags: SharedConfig,
) {

    // Loads the post once more after the session was restored, if the first attempt allows a retry.
    suspend fun fetchPostResponse(url: String): ApiResult<*> {
        // First attempt, run on the client's dispatcher; the post is loaded at most twice in this
        // method.
        val firstResult: ApiResult<*> = withContext(apiClient.dispatcher, PostWithTokenLoader(apiClient, url, null))
        if (!Validator.isRetryable(firstResult)) return firstResult
        // When the session is already active, no restore is tried and the first result is
        // returned.
        if (authService.isSessionActive()) return firstResult
        // The load is repeated only when restoreSession returns true; otherwise the first failure
        // is returned unchanged.
        if (authService.restoreSession()) {
            return withContext(apiClient.dispatcher, PostWithTokenLoader(apiClient, url, null))
        } else {
            return firstResult
        }
    }


    /**
     * Precedence is the ARG_USERNAME argument if it is a String, then the username of the first
     * SuccessResult's post, then a fetch by URL; for example, a stored post with username "" falls
     * through to fetchLimited.
     */
    suspend fun resolveUsername(reqState: RequestState, url: String): String? {

        val argUsername = reqState.args["ARG_USERNAME"]
        if (argUsername is String) return argUsername

        val successResult = reqState.results.firstOrNull { it is SuccessResult<*> } as? ApiResult<*>
        // An empty username counts as missing, so the lookup continues to the network.
        val fromPost = (successResult?.dataOrNull() as UserPost?)?.username?.takeIf { it.isNotEmpty() }

        // Gives null when the fetched result carries no data.
        return fromPost ?: usernameProvider.fetchLimited(url).dataOrNull() as String?
    }

    /**
     * The mapping is done by ResultMapper, which is handed this instance.
     */
    suspend fun transformResult(
        result: ApiResult<*>
    ): ApiResult<*> =
        result.transform(ResultMapper(this))

    /**
     * True only when the result is a failure and b_2.L(currentUrl) is false; a valid token is then
     * required only while featureGate is inactive.
     */
    suspend fun isEligible(
        result: ApiResult<*>,
        currentUrl: String,
    ) = Validator.isFailure(result) && !b_2.L(currentUrl) &&
            if (!featureGate.isActive()) privacyChecker.hasValidToken()
            else true

    /**
     * Needs the same failure and token as isAccessiblePostUrl, but the opposite outcome of
     * b_2.L(currentUrl), so for one failed result at most one of the two is true.
     */
    suspend fun needsPrivacyCheck(result: ApiResult<*>, currentUrl: String) =
        Validator.isFailure(result) &&
                privacyChecker.hasValidToken() && b_2.L(currentUrl)

    suspend fun isAccessiblePostUrl(result: ApiResult<*>, currentUrl: String) =
        Validator.isFailure(result) &&
                privacyChecker.hasValidToken() && !b_2.L(currentUrl)

    /**
     * Takes a nullable result, unlike the other predicates, and also needs the
     * REQUEST_POST_LEGACY_V2_ENABLED flag.
     */
    suspend fun isLegacyV2Enabled(result: ApiResult<*>?) =
        Validator.isFailure(result) &&
                privacyChecker.hasValidToken() &&
                featureFlags.flags.isEnabled("REQUEST_POST_LEGACY_V2_ENABLED")

    // A reel that can't be reached is tried again through its /p/ address.
    suspend fun resolveReelUrl(url: String): ApiResult<*> {
        val result = fetchPostData(url)

        // Successes and any non-error results go back to the caller without a retry.
        if (result !is ErrorResult) return result

        val contentType = FragmentNavigator.contentTypeOf(url)

        // The retry applies only to the reel content type and only when b_2.L(url) is false.
        val isPublicReel = contentType == CollectionsOverflow.PUBLICATION_REEL &&
                !b_2.L(url)
        if (!isPublicReel) return result

        // Errors outside these three types are returned as they are.
        val fallbackErrors = buildList {
            add(ErrorType.NEED_LOGIN_ERROR)
            add(ErrorType.PRIVATE_ACCOUNT_ERROR)
            add(ErrorType.NOT_FOUND_ERROR)
        }

        val errorType = result.type
        if (fallbackErrors.contains(errorType)) {
            // Replaces every case-sensitive "/reel/" with "/p/", so ".../reel/ABC/" becomes
            // ".../p/ABC/".
            val p = url.replace("/reel/", "/p/", false)

            // Runs the whole request chain again for the rewritten URL.
            val fallbackResult = fetchPostData(p)

            val isSuccess = fallbackResult is SuccessResult<*>

            // The outcome is logged as the string "true" or "false" under the key "success".
            if (AnalyticsEvents.enabled) {
                val params = Bundle().apply {
                    putString("success", isSuccess.toString())
                }
                AnalyticsEvents.logger.logEvent("resolve_reel_not_access", params)
            }

            // The fallback result is returned even when it failed, so the first error is dropped.
            return fallbackResult
        }

        return result
    }


    // Runs the request chain, then falls back to the keyed responses or an error.
    suspend fun fetchPostData(url: String): ApiResult<*> {
        // This is the priority order for selectResult, which is not the chain order:
        // LEGACY_V2_RESPONSE_2 ranks above _1.
        val successKeys = arrayOf(
            "INST_GET_POST_RESPONSE",
            "INST_GET_POST_LEGACY_V2_RESPONSE_2",
            "INST_GET_POST_LEGACY_V2_RESPONSE_1",
            "INST_GET_POST_LEGACY_RESPONSE",
            "INST_GET_POST_EMBED_RESPONSE",
        )

        // There are eight configs, and the first two share the INST_GET_POST_RESPONSE key. The
        // last two have a null key, so they are not among successKeys.
        val requestConfigs = arrayOf(
            RequestOptions(
                callback = PostRequest(this@ReelUrlResolver, url, null, 2),
                selector = ResponseCheck(this@ReelUrlResolver, url, null, 1),
                key = "INST_GET_POST_RESPONSE"
            ),
            RequestOptions(
                callback = PostRequest(this@ReelUrlResolver, url, null, 3),
                selector = UrlCheck(this@ReelUrlResolver, url, null, 3),
                key = "INST_GET_POST_RESPONSE"
            ),
            RequestOptions(
                callback = PostRequest(this@ReelUrlResolver, url, null),
                selector = LegacyV2Check(this@ReelUrlResolver, null, 0),
                key = "INST_GET_POST_LEGACY_V2_RESPONSE_1"
            ),
            RequestOptions(
                callback = LegacyV2Request(this@ReelUrlResolver, url, null, 1),
                selector = LegacyV2Check(this@ReelUrlResolver, null, 1),
                key = "INST_GET_POST_LEGACY_V2_RESPONSE_2"
            ),
            RequestOptions(
                callback = PostRequest(this@ReelUrlResolver, url, null, 0),
                selector = ResponseCheck(this@ReelUrlResolver, url, null, 0),
                key = "INST_GET_POST_LEGACY_RESPONSE"
            ),
            RequestOptions(
                callback = PageLoadSuspender(this@ReelUrlResolver, url, null),
                selector = UrlCheck(this@ReelUrlResolver, url, null, 0),
                key = "INST_GET_POST_EMBED_RESPONSE"
            ),
            RequestOptions(
                callback = PostRequest(this@ReelUrlResolver, url, null, 1),
                selector = UrlCheck(this@ReelUrlResolver, url, null, 1),
                key = null
            ),
            RequestOptions(
                callback = PageRequest(this@ReelUrlResolver, url, null),
                selector = UrlCheck(this@ReelUrlResolver, url, null, 2),
                key = null
            ),
        )

        val responses = Validator.runRequests(requestConfigs)

        // A success without data, or with a false BooleanResult, ends the search.
        val resolved: ApiResult<*> =
            responses.firstOrNull { response ->
                val apiResult = response.result
                if (apiResult !is SuccessResult<*>) return@firstOrNull false
                val data = apiResult.data
                // The && binds before the ||, so a SuccessResult holding BooleanResult(false) is
                // picked ahead of any keyed post. If nothing matches, the keyed pick is used, and
                // if that is also missing, an ErrorResult is built from ErrorTypeProvider.
                data == null || data is BooleanResult && !data.value
            }?.result ?: (Validator.selectResult(
                responses,
                successKeys.toList()
            ) ?: ErrorResult(
                ErrorTypeProvider(url, 0).invoke(),
                null,
                null
            ))

        return resolved
    }

}
