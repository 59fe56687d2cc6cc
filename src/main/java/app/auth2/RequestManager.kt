/*
 * Builds batches of request tasks over one API client, two tagged holders, two highlight repos and
 * a token provider, runs each batch through Validator.executeAll and reduces the executed list to
 * a single value. The fetch methods differ only in which context and step objects they pair, the
 * indices passed to them, which task carries a tag, and the UpdateResult they ask for. Each
 * context receives this manager, so the alias getters and allow checks are what the tasks can
 * reach.
 */
package app.auth2

import app.download.dao.HighlightRepo
import app.feed.ApiClient
import app.highlights.HighlightStepFunction
import app.highlights.HighlightStepInvoker
import app.holder.TaggedHolder
import config.ConstraintHolder
import app.request.RequestOptions
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import token.TokenProvider
import validation.Validator

/**
 * Holds no mutable state, so the fetch methods can run in any order and more than once.
 */
class RequestManager(
    val mediaSource: ApiClient,
    val authHighlightRepo: TaggedHolder,
    val authDataSource: HighlightRepo,
    val guestHighlightRepo: TaggedHolder,
    val guestDataSource: HighlightRepo,
    val tokenProvider: TokenProvider
) {
    // The requests reach the clients and checks under these names.
    val settings get() = mediaSource
    val mainSource get() = authHighlightRepo
    val unauthSource get() = guestHighlightRepo
    /**
     * mainClient and fullClient map to the authenticated and guest data sources in that order.
     */
    val mainClient get() = authDataSource
    val fullClient get() = guestDataSource
    val authChecker get() = tokenProvider

    /**
     * Only delegates, so it follows every rule of validateAuthenticated.
     */
    suspend fun isMainAllowed(result: ApiResult) = validateAuthenticated(result)

    suspend fun isUnauthAllowed(result: ApiResult) = validateGuest(result)

    // A valid result is rejected only when the flag is set and the token provider reports a login
    suspend fun validateAuthenticated(result: ApiResult): Boolean =
        Validator.isValid(result) && (!ConstraintHolder.isConditionActive || !tokenProvider.checkLogin())

    /**
     * Same shape as validateAuthenticated but gated by isSessionReady; because || short-circuits,
     * a valid result with isSessionReady false returns true without calling checkLogin.
     */
    suspend fun validateGuest(result: ApiResult): Boolean =
        Validator.isValid(result) && (!ConstraintHolder.isSessionReady || !tokenProvider.checkLogin())

    /**
     * Three tasks on context indices 0 to 2; only the last one carries the main tag, and that tag
     * is what findTagged looks for.
     */
    suspend fun fetchMain(content: String): Any? {
        val tasks = arrayOf(
            RequestOptions(
                RequestContext(this, content, null, 0),
                RetryStep(3, null, 0),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 1),
                RetryStep(3, null, 1),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 2),
                RetryStep(3, null, 2),
                tag = "TAG_MAIN_REQUEST"
            )
        )
        return Validator.findTagged(Validator.executeAll(tasks), "TAG_MAIN_REQUEST", UpdateResult.MAIN)
    }

    /**
     * No task here carries a tag, so the result goes through pickResult rather than findTagged.
     */
    suspend fun fetchUnauth(content: String): Any? {
        val tasks = arrayOf(
            RequestOptions(
                UnauthRequestContext(this, content, null, 0),
                ResultHandlerFunction(this, null, 0),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 3),
                ResultHandlerFunction(this, null, 1),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 4),
                RetryStep(3, null, 3),
                tag = null
            )
        )
        return Validator.pickResult(Validator.executeAll(tasks), UpdateResult.UNAUTH)
    }

    /**
     * The tagged first task uses HighlightStepInvoker, which receives this manager; context index
     * 5 comes last, after indices 6 to 9.
     */
    suspend fun fetchFull(content: String): Any? {
        val tasks = arrayOf(
            RequestOptions(
                RequestContext(this, content, null, 6),
                HighlightStepInvoker(3, this, null),
                tag = "TAG_MAIN_REQUEST"
            ),
            RequestOptions(
                RequestContext(this, content, null, 7),
                RetryStep(3, null, 4),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 8),
                RetryStep(3, null, 5),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 9),
                RetryStep(3, null, 6),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 5),
                HighlightStepFunction(3, null, 8),
                tag = null
            )
        )
        return Validator.findTagged(Validator.executeAll(tasks), "TAG_MAIN_REQUEST", UpdateResult.FULL)
    }

    /**
     * Always returns an ApiResult: when every other choice is null, the final elvis yields a
     * NEED_LOGIN_ERROR result.
     */
    suspend fun resolveLogin(content: String): ApiResult {
        val tasks = arrayOf(
            RequestOptions(
                UnauthRequestContext(this, content, null, 1),
                ResultHandlerFunction(this, null, 2),
                tag = "TAG_UNAUTH_REQUEST"
            ),
            RequestOptions(
                RequestContext(this, content, null, 10),
                ResultHandlerFunction(this, null, 3),
                tag = "TAG_MAIN_REQUEST"
            ),
            RequestOptions(
                RequestContext(this, content, null, 11),
                RetryStep(3, null, 7),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 12),
                RetryStep(3, null, 8),
                tag = null
            )
        )

        val executed = Validator.executeAll(tasks)
        // Successful results are preferred by tag order, then any success, then the fallback pick
        val tagPriority = listOf("TAG_MAIN_REQUEST", "TAG_UNAUTH_REQUEST")
        // Example: if only the task at context index 11 succeeds, neither tag matches, so the
        // any-success step returns its response; if both tagged tasks succeed, the main one wins
        // over the unauth one.
        return tagPriority.firstNotNullOfOrNull { tag ->
            executed.firstOrNull { it.response is SuccessResult && it.tag == tag }?.response
        } ?: executed.firstOrNull { it.response is SuccessResult }?.response
        ?: Validator.pickFallback(executed, tagPriority)
        ?: ErrorResult(ErrorType.NEED_LOGIN_ERROR, null, null)
    }

    /**
     * Two untagged tasks on context indices 13 and 14, reduced by pickResult with
     * UpdateResult.LIMITED.
     */
    suspend fun fetchLimited(content: String): Any? {
        val tasks = arrayOf(
            RequestOptions(
                RequestContext(this, content, null, 13),
                RetryStep(3, null, 9),
                tag = null
            ),
            RequestOptions(
                RequestContext(this, content, null, 14),
                HighlightStepFunction(3, null, 9),
                tag = null
            )
        )
        return Validator.pickResult(Validator.executeAll(tasks), UpdateResult.LIMITED)
    }
}
