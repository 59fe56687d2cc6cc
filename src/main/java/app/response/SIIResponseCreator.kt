/*
 * Maps a finished network call to an ErrorResult or SuccessResult and reports each outcome.
 * createErrorResult classifies the throwable into an ErrorType, then sends that type to the base
 * logger and to NetworkAnalyticsLogger along with the login state. The code it returns comes
 * separately from checkLogin. createSuccessResult parses the response first and reports to
 * analytics only afterwards.
 */
package app.response

import app.analytics.NetworkAnalyticsLogger
import app.parser.ResponseParser
import app.request.RequestFlag
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.retry.RetryStrategy
import auth.TokenProvider as ConnectivityChecker
import app.util.toLogString
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import com.vellator.instasave.core.data.response.exceptions.NotFoundException
import org.jsoup.HttpStatusException

/**
 * The lambda is invoked once, during construction, and its value is cast to RetryStrategy. Any
 * other value, null included, makes the cast throw, so no instance is created.
 */
internal class SIIResponseCreator(retryStrategy: () -> Any?) :
    BaseResponseCreator(retryStrategy() as RetryStrategy) {

    private val resultLogger: NetworkAnalyticsLogger = NetworkAnalyticsLogger
    private val connectivityChecker: ConnectivityChecker = ConnectivityChecker

    override suspend fun createErrorResult(
        throwable: Throwable,
        message: String?,
        source: String,
        tag: String,
        resources: List<RequestFlag>,
        nextBestStrategy: Int?,
        attempts: String?
    ): ErrorResult {
        val errorType = try {
            when (throwable) {
                is HttpStatusException -> when (throwable.statusCode) {
                    in 500..599 -> ErrorType.SERVER_ERROR
                    429 -> ErrorType.TOO_MANY_REQUESTS_ERROR
                    404 -> ErrorType.NOT_FOUND_ERROR
                    401, 403 -> ErrorType.NEED_LOGIN_ERROR
                    else -> ErrorType.UNKNOWN_ERROR
                }
                is NoMediaException -> ErrorType.NO_MEDIA_ERROR
                is NotFoundException -> ErrorType.NOT_FOUND_ERROR
                else -> ErrorType.UNKNOWN_ERROR
            }
        } catch (e: Throwable) {
            // Any exception raised while classifying still leaves errorType set, so the logging
            // below always gets a value.
            ErrorType.UNKNOWN_ERROR
        }

        LOG.log("${TAG}:parseErrorResult:$tag")
        LOG.log("${TAG}:$tag:throwable = ${throwable.toLogString()}")
        LOG.log("${TAG}:$tag:errorType = $errorType")

        resultLogger.logFailureResponse(
            tag,
            source,
            errorType,
            connectivityChecker.isLoggedIn(),
            nextBestStrategy,
            attempts
        )

        logError(errorType, source, throwable)

        // The returned code depends only on login state, not on errorType. For example, a 404
        // while logged out returns NEED_LOGIN_ERROR, and the same 404 while logged in returns
        // UNKNOWN_ERROR.
        val errorCode = checkLogin()
        return ErrorResult(errorCode, message, throwable)
    }

    override suspend fun createSuccessResult(
        parser: ResponseParser,
        response: String,
        url: String,
        tag: String,
        nextBestStrategy: Int?,
        attempts: String?
    ): SuccessResult {
        LOG.log("${TAG}:parseSuccessResult:$tag")

        // Parsing runs before the analytics call, so if the parser throws, the exception
        // propagates and no success is recorded.
        val result = parser.parse(response)

        resultLogger.logSuccessResponse(
            tag,
            url,
            connectivityChecker.isLoggedIn(),
            nextBestStrategy,
            attempts
        )

        return SuccessResult(result, null)
    }

    // A failure while logged in is unknown; otherwise the user has to log in.
    private suspend fun checkLogin(): ErrorType {
        return if (connectivityChecker.isLoggedIn()) {
            ErrorType.UNKNOWN_ERROR
        } else {
            ErrorType.NEED_LOGIN_ERROR
        }
    }

    private companion object {
        private const val TAG = "SIIResponseCreator"
    }
}
