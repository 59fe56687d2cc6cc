/*
 * Supplies the success and error hooks for BaseResponseCreator. Each outcome is logged and
 * reported to NetworkAnalyticsLogger with the request name, the tag in the url field, the login
 * state from TokenProvider, and the status code and message. Success results hold whatever the
 * ResponseParser builds from the url. Error handling maps the throwable to an ErrorType for
 * logging and analytics, but the type in the returned ErrorResult comes from the login state.
 */
package app.response

import app.analytics.NetworkAnalyticsLogger
import auth.TokenProvider
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import com.vellator.instasave.core.data.response.exceptions.NotFoundException
import app.parser.ResponseParser
import app.request.RequestFlag
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.retry.RetryStrategy
import org.jsoup.HttpStatusException
import util.ThrowableFormatter

/**
 * The strategy factory is called once during construction, and its result is cast before it is
 * passed to the base class.
 */
class SiaResponseCreator(
    retryStrategy: () -> Any?
) : BaseResponseCreator(retryStrategy() as RetryStrategy) {
    val analytics = NetworkAnalyticsLogger
    val loginChecker = TokenProvider

    override suspend fun createSuccessResult(
        parser: ResponseParser,
        url: String,
        tag: String,
        name: String,
        code: Int?,
        message: String?
    ): ApiResult = parseSuccessResult(
        parser = parser,
        url = url as String,
        tag = tag,
        name = name,
        code = code,
        message = message
    )

    override suspend fun createErrorResult(
        throwable: Throwable,
        url: String?,
        tag: String,
        name: String,
        errors: List<RequestFlag>,
        code: Int?,
        message: String?
    ): ApiResult = parseErrorResult(
        throwable = throwable,
        url = url,
        tag = tag,
        name = name,
        errors = errors,
        code = code,
        message = message
    )

    suspend fun parseErrorResult(
        throwable: Throwable,
        url: String?,
        tag: String,
        name: String,
        errors: List<RequestFlag>,
        code: Int?,
        message: String?
    ): ErrorResult {
        // The 500..599 range is checked first, so 503 gives SERVER_ERROR, while 401 or 403 give
        // NEED_LOGIN_ERROR. Unlisted codes, other throwables and any exception raised while
        // sorting them fall back to UNKNOWN_ERROR.
        val type = runCatching {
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
        }.getOrElse { ErrorType.UNKNOWN_ERROR }

        logger.log("SIAResponseCreator:parseErrorResult:$name")
        logger.log("SIAResponseCreator:$name:throwable = ${ThrowableFormatter.format(throwable)}")
        logger.log("SIAResponseCreator:$name:errorType = $type")

        // Analytics receive the type worked out above, not the one returned.
        analytics.logFailureResponse(
            requestName = name,
            url = tag,
            errorType = type,
            authorized = loginChecker.isLoggedIn(),
            statusCode = code,
            statusMessage = message
        )

        // Only UNKNOWN_ERROR cases, for example a 400 status, reach the exception recorder, with
        // the tag as the url.
        logError(type, tag, throwable)

        val errorType = resolveLoginError()
        return ErrorResult(errorType, url, throwable)
    }

    suspend fun parseSuccessResult(
        parser: ResponseParser,
        url: String,
        tag: String,
        name: String,
        code: Int?,
        message: String?
    ): SuccessResult {
        logger.log("SIAResponseCreator:parseSuccessResult:${name}")

        // Parsing runs before analytics, so a parser exception reaches the base class catch and
        // the request is reported as a failure instead.
        val mediaBuilder = parser.parse(url)
        val successResult = SuccessResult(mediaBuilder, null)

        analytics.logSuccessResponse(
            requestName = name,
            url = tag,
            authorized = loginChecker.isLoggedIn(),
            statusCode = code,
            statusMessage = message
        )

        return successResult
    }

    /**
     * Logged-in users get UNKNOWN_ERROR and logged-out users get NEED_LOGIN_ERROR, whatever the
     * throwable was.
     */
    suspend fun resolveLoginError(): ErrorType {
        return if (loginChecker.isLoggedIn()) {
            ErrorType.UNKNOWN_ERROR
        } else {
            ErrorType.NEED_LOGIN_ERROR
        }
    }
}
