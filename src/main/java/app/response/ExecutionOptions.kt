/*
 * Turns the outcome of a finished request into a SuccessResult or an ErrorResult, and logs each
 * outcome to analytics. The two overrides hand off to parseSuccessResult and parseErrorResult.
 * Errors are classified into an ErrorType from the exception class, the HTTP status, the body text
 * and the request flags, and many branches depend on isSessionValid. Login-type errors may re-run
 * the request once through a fresh instance that uses the stored cookie. A session-invalidation
 * error logs the user out and notifies registered view models, or stores a flag when no view model
 * is registered.
 */
package app.response

import android.content.SharedPreferences
import android.support.v4.media.session.b_2
import androidx.lifecycle.viewModelScope
import app.analytics.NetworkAnalyticsLogger
import app.builtins.core.ResultMapper
import app.fragments.CallbackRegistry
import app.home.ClearSessionErrorJob
import app.net.GraphQlClient
import app.parser.ResponseParser
import app.request.RequestFlag
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.retry.RetryStrategy
import app.settings.DataHelper
import app.util.isJson
import app.util.toLogString
import auth.LogoutCoroutine
import auth.TokenProvider
import com.vellator.instasave.core.data.response.exceptions.MediaIdNotFoundException
import com.vellator.instasave.core.data.response.exceptions.NeedLoginException
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import com.vellator.instasave.core.data.response.exceptions.NotFoundException
import com.vellator.instasave.core.data.response.exceptions.UserIdNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.HttpStatusException

/**
 * The factory is kept, not just one strategy, so the retry instance can call it again. A public
 * endpoint is classified as if no session were stored.
 */
class ExecutionOptions(
    private val isPublicEndpoint: Boolean,
    private val retryStrategy: () -> Any?
) : BaseResponseCreator(retryStrategy() as RetryStrategy) {

    /**
     * Shared registry whose listeners receive a clear-session job when invalidateSessions runs.
     */
    private val sessionRegistry =
        CallbackRegistry
    /**
     * Preference storage that holds the stored cookie and the unhandled-invalidation flag.
     */
    private val preferences =
        DataHelper
    private val analytics =
        NetworkAnalyticsLogger
    /**
     * Every instance builds its own client with the argument 3, including the instance created for
     * a cookie retry.
     */
    private val requestLimiter = GraphQlClient(3)
    val graphQlClient get() = requestLimiter

    /**
     * Entry point for a successful response; the parser turns the raw body into the result model.
     */
    override suspend fun createSuccessResult(
        a: ResponseParser,
        m: String,
        n: String,
        p: String,
        q: Int?,
        r: String?
    ): SuccessResult {
        return parseSuccessResult(a, m, n, p, q, r)
    }

    /**
     * Entry point for a failed request; list carries the request flags that steer classification.
     */
    override suspend fun createErrorResult(
        m1: Throwable,
        n1: String?,
        o1: String,
        p: String,
        list: List<RequestFlag>,
        q: Int?,
        r: String?
    ): ErrorResult {
        return parseErrorResult(m1, n1, o1, p, list, q, r)
    }

    private suspend fun requestWithCookie(m1: String?): ApiResult? {
        // A blank stored cookie is treated the same as a missing one, so it cannot reach the
        // authorization check.
        val storedCookies = (preferences.storage.sharedPreferences as SharedPreferences)
            .getString("KEY_COOKIE", null)
            ?.takeIf { it.isNotEmpty() }
        // The cookie is kept only if TokenProvider accepts it; otherwise null is saved below and
        // no retry happens.
        val cookies = if (TokenProvider.checkAuthorization(storedCookies, false)) {
            storedCookies
        } else {
            null
        }
        // Runs before the retry decision, so the cookie state is passed to TokenProvider even when
        // no retry follows.
        TokenProvider.saveCookies(cookies)

        // No retry for the three named requests or when no usable cookie is stored; any other
        // request is repeated once through a new instance for a private endpoint.
        return if (
            m1 == b_2.p("Y2hlY2tTZXNzaW9uVmFsaWRpdHk=") ||
            m1 == b_2.p("Z2V0SW5mb0pzb24=") ||
            m1 == b_2.p("Z2V0RW1iZWRDYXB0aW9uZWRQYWdl") ||
            cookies == null
        ) {
            null
        } else {
            // repeat the request with the stored cookies, classified with the session
            val options = ExecutionOptions(false, retryStrategy)
            val parser = ResultMapper()
            // The block captures this instance and the accepted cookie; the new instance then runs
            // it with a ResultMapper parser.
            val block = SessionValidityRequest(this, cookies)

            // The nested run classifies its own outcome, so it may recurse into toSessionError
            // once more unless its request name is one of the three excluded ones.
            options.execute(parser, block)
        }
    }

    private suspend fun parseErrorResult(
        m1: Throwable,
        n1: String?,
        o1: String,
        p: String,
        list: List<RequestFlag>,
        q: Int?,
        r: String?
    ): ErrorResult {
        logger.log("InstagramResponseCreator:parseErrorResult:$p")
        // Classification comes first, because the body is logged only for an unknown error, and
        // only when it is JSON.
        val errorType = getErrorType(m1, n1, list)

        if (errorType == ErrorType.UNKNOWN_ERROR) {
            if (n1 != null && n1.isJson()) {
                logger.log("InstagramResponseCreator:$p:body = $n1")
            }
        }
        logger.log("InstagramResponseCreator:$p:throwable = ${m1.toLogString()}")

        val isSessionValid = isSessionValid()

        logger.log("InstagramResponseCreator:$p:isAuthorized = $isSessionValid")
        logger.log("InstagramResponseCreator:$p:errorType = $errorType")

        // Logs the failure with the request name p, the value o1, the classified type, the current
        // session state, and q and r passed through unchanged.
        analytics.logFailureResponse(p, o1, errorType, this.isSessionValid(), q, r)

        // Goes to the base class's error logging, with the type and the original throwable.
        logError(errorType, o1, m1)

        // A non-null value from toSessionError replaces the plain result; otherwise the caller
        // gets the classified type with the raw body and throwable.
        val errorResult = toSessionError(errorType, p)
            ?: ErrorResult(errorType, n1, m1)

        return errorResult
    }

    private suspend fun parseSuccessResult(
        parser: ResponseParser,
        body: String,
        m1: String,
        n1: String,
        o1: Int?,
        p: String?
    ): SuccessResult {
        logger.log("InstagramResponseCreator:parseSuccessResult:$n1")

        // Parsing happens before analytics, so an exception thrown by the parser skips the success
        // log.
        val model = parser.parse(body)
        val sessionValid = isSessionValid()

        analytics.logSuccessResponse(n1, m1, sessionValid, o1, p)

        // The session timeout date is always left null here.
        return SuccessResult(model = model, sessionTimeoutDate = null)
    }

    /**
     * Returns an ErrorResult only when a cookie retry itself ends in a session-invalidation or
     * captcha error. Every other path returns null, and parseErrorResult then builds its own
     * result.
     */
    private suspend fun toSessionError(e: ErrorType, s: String?): ErrorResult? {
        return when (e) {
            ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR,
            ErrorType.NEED_LOGIN_ERROR -> {
                // A successful retry, or a null from requestWithCookie, falls to the else branch.
                // The original classified error is then kept.
                when (val result = requestWithCookie(s)) {
                    is ErrorResult -> {
                        // The retry's type, body and throwable are copied into a new ErrorResult
                        // instead of reusing the retry's object.
                        val r = ErrorResult(result.type, result.body, result.throwable)
                        if (result.type in setOf(
                                ErrorType.INVALIDATE_SESSION_ERROR,
                                ErrorType.CAPTCHA_ERROR
                            )
                        ) {
                            r
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
            ErrorType.INVALIDATE_SESSION_ERROR -> {
                // The logout and notification happen here as a side effect, and the caller still
                // builds the plain ErrorResult.
                invalidateSessions()
                null
            }
            else -> null
        }
    }

    /**
     * Any exception thrown during classification is caught and reported as UNKNOWN_ERROR. This
     * includes the non-null assertion on a null body.
     */
    private suspend fun getErrorType(
        m1: Throwable?,
        n1: String?,
        list: List<RequestFlag>
    ): ErrorType {
        return try {
            val r = when (m1) {
                is MediaIdNotFoundException,
                is UserIdNotFoundException -> {
                    // A body match wins over the generic not-found type. For example, a
                    // country-restriction message gives RESTRICTED_MEDIA_COUNTRY_ERROR when a
                    // session is valid.
                    val bodyError = detectBodyError(n1!!, list)
                    if (bodyError != ErrorType.UNKNOWN_ERROR) {
                        bodyError
                    } else {
                        ErrorType.NOT_FOUND_ERROR
                    }
                }
                is NeedLoginException -> {
                    checkSubscriptionError()
                }
                is NotFoundException -> {
                    // Without a valid session, a not-found result is treated as needing login,
                    // because the item may be visible only when logged in.
                    if (isSessionValid()) {
                        ErrorType.NOT_FOUND_ERROR
                    } else {
                        ErrorType.NEED_LOGIN_ERROR
                    }
                }
                is NoMediaException -> {
                    ErrorType.NO_MEDIA_ERROR
                }
                is JSONException -> {
                    // The body could not be parsed as JSON, so its text decides the type.
                    detectBodyError(n1!!, list)
                }
                is HttpStatusException -> {
                    mapHttpStatus(m1, list)
                }
                else -> {
                    ErrorType.UNKNOWN_ERROR
                }
            }

            r
        } catch (e: Throwable) {
            logger.log("InstagramResponseCreator:getErrorType:throwable = $e")

            ErrorType.UNKNOWN_ERROR
        }
    }

    /**
     * JSON bodies are checked for age restriction, then country restriction, then challenge
     * markers, then require_login. Other bodies are checked for login-page and challenge-page
     * markers. The first match wins.
     */
    private suspend fun detectBodyError(n1: String, list: List<RequestFlag>): ErrorType {
        return when {
            n1.isJson() -> {
                when {
                    // All three phrases must be present. Matching only "Restricted" does not
                    // produce an age error.
                    n1.contains(
                        "Restricted",
                        ignoreCase = false
                    ) && n1.contains("You must be", ignoreCase = false) &&
                            n1.contains("years old or over", ignoreCase = false) -> {
                        if (isSessionValid()) {
                            ErrorType.RESTRICTED_MEDIA_AGE_ERROR
                        } else {
                            ErrorType.RESTRICTED_MEDIA_NEED_LOGIN_ERROR
                        }
                    }
                    n1.contains("not available in your country", ignoreCase = false) -> {
                        if (isSessionValid()) {
                            ErrorType.RESTRICTED_MEDIA_COUNTRY_ERROR
                        } else {
                            ErrorType.RESTRICTED_MEDIA_NEED_LOGIN_ERROR
                        }
                    }
                    // Only the recaptcha test ignores case; the other two markers must match
                    // exactly.
                    n1.contains("\"type\":\"CHALLENGE\"", ignoreCase = false) ||
                            n1.contains("recaptcha", ignoreCase = true) ||
                            n1.contains("GraphChallengePage", ignoreCase = false) -> {
                        ErrorType.CAPTCHA_ERROR
                    }
                    else -> {
                        // A missing key, a non-boolean value or invalid JSON all give null here,
                        // which counts as not requiring login.
                        val requireLogin = try {
                            JSONObject(n1).getBoolean("require_login")
                        } catch (e: Throwable) {
                            null
                        }

                        if (requireLogin == true) {
                            checkSubscriptionError()
                        } else if (n1.isAuthorized()) {
                            ErrorType.NEED_LOGIN_ERROR
                        } else {
                            ErrorType.UNKNOWN_ERROR
                        }
                    }
                }
            }
            else -> {
                when {
                    // A login-page marker in a non-JSON body means NEED_LOGIN_ERROR without a
                    // session and NEED_SUBSCRIBED_ACCOUNT_ERROR with one.
                    n1.contains(
                        "<link rel=\"alternate\" href=\"https://www.instagram.com/accounts/login",
                        ignoreCase = false
                    ) ||
                            n1.contains("no-js not-logged-in client-root", ignoreCase = false) -> {
                        checkSubscriptionError()
                    }
                    n1.contains(
                        "https://www.instagram.com/challenge/?next",
                        ignoreCase = false
                    ) -> {
                        ErrorType.CAPTCHA_ERROR
                    }
                    // The home-page link counts as session invalidation only for requests flagged
                    // CHECK_SESSION_VALIDITY. For other requests the same page is UNKNOWN_ERROR.
                    list.contains(RequestFlag.CHECK_SESSION_VALIDITY) &&
                            n1.contains(
                                "<link rel=\"alternate\" href=\"https://www.instagram.com/\"",
                                ignoreCase = false
                            ) -> {
                        ErrorType.INVALIDATE_SESSION_ERROR
                    }
                    else -> {
                        ErrorType.UNKNOWN_ERROR
                    }
                }
            }
        }
    }

    private suspend fun mapHttpStatus(
        m1: HttpStatusException,
        list: List<RequestFlag>
    ): ErrorType {
        // Statuses not listed here, such as 302 or 410, map to UNKNOWN_ERROR.
        return when (m1.statusCode) {
            in 501..599 -> {
                ErrorType.SERVER_ERROR
            }
            // With a valid session, a 500 is taken as a broken session; without one it is an
            // ordinary server error.
            500 -> {
                if (isSessionValid()) {
                    ErrorType.INVALIDATE_SESSION_ERROR
                } else {
                    ErrorType.SERVER_ERROR
                }
            }
            429 -> {
                ErrorType.TOO_MANY_REQUESTS_ERROR
            }
            404 -> {
                // Only the exact message "Not Found" means a missing item. Otherwise a 404 without
                // a session becomes PRIVATE_ACCOUNT_ERROR, and with a session becomes
                // NEED_SUBSCRIBED_ACCOUNT_ERROR.
                if (m1.message == "Not Found") {
                    ErrorType.NOT_FOUND_ERROR
                } else {
                    val checkSubscriptionError = checkSubscriptionError()
                    if (checkSubscriptionError == ErrorType.NEED_LOGIN_ERROR) {
                        ErrorType.PRIVATE_ACCOUNT_ERROR
                    } else {
                        checkSubscriptionError
                    }
                }
            }
            403 -> {
                checkSubscriptionError()
            }
            401 -> {
                when {
                    isSessionValid() -> {
                        when {
                            // Flag order matters: when both flags are present,
                            // MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE wins. A valid session with
                            // neither flag gives CAPTCHA_ERROR.
                            list.contains(RequestFlag.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE) -> ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR
                            list.contains(RequestFlag.CHECK_SESSION_VALIDITY) -> ErrorType.INVALIDATE_SESSION_ERROR
                            else -> ErrorType.CAPTCHA_ERROR
                        }
                    }
                    else -> ErrorType.NEED_LOGIN_ERROR
                }
            }
            400 -> {
                // A 400 is read as a challenge only on session-validity checks.
                if (list.contains(RequestFlag.CHECK_SESSION_VALIDITY)) {
                    ErrorType.CAPTCHA_ERROR
                } else {
                    ErrorType.UNKNOWN_ERROR
                }
            }
            else -> {
                ErrorType.UNKNOWN_ERROR
            }
        }
    }

    /**
     * Picks between the two login-related types: a valid session means the account lacks access,
     * and no session means the user must log in.
     */
    private suspend fun checkSubscriptionError(): ErrorType {
        return if (isSessionValid()) {
            ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR
        } else {
            ErrorType.NEED_LOGIN_ERROR
        }
    }

    private suspend fun String.isAuthorized(): Boolean {
        // the page is only checked while there is no valid session
        val result = if (!isSessionValid()) {
            // checkIsDashboardPage runs only in this case; with a valid session the result is
            // false without calling it.
            checkIsDashboardPage(this)
        } else {
            null
        }
        return result ?: false
    }

    /**
     * For a public endpoint this always reports false, so every session-dependent branch takes
     * its logged-out path and invalidateSessions returns at once. Otherwise the answer comes from
     * TokenProvider.
     */
    private suspend fun isSessionValid(): Boolean {
        return if (!isPublicEndpoint) {
            TokenProvider.isAuthorized()
        } else {
            false
        }
    }

    private suspend fun invalidateSessions() {
        // This returns early when no session is valid, which is always the case on a public
        // endpoint. Nothing is logged out or stored then.
        if (!isSessionValid()) return

        // The logout coroutine is awaited on the main dispatcher before any listener is told.
        withContext(Dispatchers.Main, LogoutCoroutine())

        var handled = false
        val listeners = sessionRegistry.listeners
        // The lock stops the listener collection from being changed while it is iterated. Each job
        // is only launched, not awaited, so the lock is released quickly.
        synchronized(listeners) {
            for (holder in listeners) {
                val viewModel = holder.viewModel
                // Each job runs in its own view model's scope, so it is cancelled if that view
                // model is cleared.
                viewModel.viewModelScope.launch(block = ClearSessionErrorJob(viewModel))
                handled = true
            }
        }
        // The flag is stored only when the registry held no listeners at all. One notified
        // listener is enough to skip it.
        if (!handled) {
            // nobody is listening now, so remember the error for later
            preferences.storage.put(true, "KEY_UNHANDLED_INVALIDATE_SESSION_ERROR")
        }
    }
}
