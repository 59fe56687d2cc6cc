/*
 * Turns parsed responses and failures into SuccessResult and ErrorResult values for
 * BaseResponseCreator, logging each outcome. On success, the input goes through the given
 * ResponseParser, and then a success event goes to NetworkAnalyticsLogger. On failure, the
 * throwable is first sorted into an ErrorType, which then goes to the logger, analytics and
 * logError. The type stored in the returned ErrorResult comes from TokenProvider's token check.
 */
package app.response

import app.analytics.NetworkAnalyticsLogger
import app.parser.ResponseParser
import app.request.RequestFlag
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.retry.RetryStrategy
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import com.vellator.instasave.core.data.response.exceptions.NotFoundException
import java.net.HttpURLConnection
import auth.TokenProvider
import org.jsoup.HttpStatusException

/**
 * The strategy factory runs once, during construction, and its result is cast to RetryStrategy;
 * any other return value, null included, makes the constructor throw.
 */
class SgResponseCreator(retryStrategy: () -> Any?) : BaseResponseCreator(retryStrategy() as RetryStrategy) {

    val analytics = NetworkAnalyticsLogger

    val connectivityChecker = TokenProvider

    /**
     * Passes every argument unchanged to parseSuccessResult, so the override and the public method
     * behave alike.
     */
    override suspend fun createSuccessResult(
        parser: ResponseParser,
        input: String,
        tag: String,
        requestName: String,
        statusCode: Int?,
        cookies: String?,
    ): SuccessResult = parseSuccessResult(
        parser = parser,
        input = input,
        tag = tag,
        requestName = requestName,
        statusCode = statusCode,
        cookies = cookies
    )

    override suspend fun createErrorResult(
        throwable: Throwable,
        tag: String?,
        url: String,
        requestName: String,
        errorHeaders: List<RequestFlag>,
        statusCode: Int?,
        cookies: String?,
    ): ErrorResult = parseErrorResult(
        throwable = throwable,
        tag = tag,
        url = url,
        requestName = requestName,
        errorHeaders = errorHeaders,
        statusCode = statusCode,
        cookies = cookies
    )

    suspend fun parseErrorResult(
        throwable: Throwable,
        tag: String?,
        url: String,
        requestName: String,
        errorHeaders: List<RequestFlag>,
        statusCode: Int?,
        cookies: String?,
    ): ErrorResult {
        // Any throw during classification falls back to UNKNOWN_ERROR, so sorting the error never
        // aborts the method.
        val errorType = try {
            when (throwable) {
                is HttpStatusException -> {
                    // This local shadows the statusCode parameter: classification uses the code on
                    // the exception, while analytics below gets the caller's value.
                    val statusCode = throwable.statusCode
                    // Branches are tried in order: 503 gives SERVER_ERROR, 404 NOT_FOUND_ERROR,
                    // 401 or 403 NEED_LOGIN_ERROR, 429 TOO_MANY_REQUESTS_ERROR, and 400
                    // UNKNOWN_ERROR.
                    when (statusCode) {
                        in 500..599 -> ErrorType.SERVER_ERROR
                        HttpURLConnection.HTTP_NOT_FOUND -> ErrorType.NOT_FOUND_ERROR
                        HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> ErrorType.NEED_LOGIN_ERROR
                        429 -> ErrorType.TOO_MANY_REQUESTS_ERROR
                        else -> ErrorType.UNKNOWN_ERROR
                    }
                }

                is NoMediaException -> ErrorType.NO_MEDIA_ERROR
                is NotFoundException -> ErrorType.NOT_FOUND_ERROR
                else -> ErrorType.UNKNOWN_ERROR
            }
        } catch (ignored: Throwable) {
            ErrorType.UNKNOWN_ERROR
        }

        logger.log("SGResponseCreator:parseErrorResult:${requestName}")
        logger.log("SGResponseCreator:${requestName}:throwable = ${throwable.stackTraceToString()}")
        logger.log("SGResponseCreator:${requestName}:errorType = ${errorType}")

        analytics.logFailureResponse(
            requestName,
            url,
            errorType,
            connectivityChecker.isTokenValid(),
            statusCode,
            cookies
        )
        logError(
            errorType,
            url,
            throwable
        )
        // errorType is not reused here: a 503 with an invalid token is returned as
        // NEED_LOGIN_ERROR, and with a valid one as UNKNOWN_ERROR.
        return ErrorResult(
            computeLoginErrorType(),
            tag,
            throwable
        )
    }

    suspend fun parseSuccessResult(
        parser: ResponseParser,
        input: String,
        tag: String,
        requestName: String,
        statusCode: Int?,
        cookies: String?,
    ): SuccessResult {
        logger.log("SGResponseCreator:parseSuccessResult:$requestName")
        // parse runs before the analytics call in also, so if the parser throws, no success event
        // is sent; the second SuccessResult argument is always null.
        return SuccessResult(parser.parse(input), null).also {
            analytics.logSuccessResponse(
                requestName,
                tag,
                connectivityChecker.isTokenValid(),
                statusCode,
                cookies
            )
        }
    }

    private suspend fun computeLoginErrorType(): ErrorType {
        return if (connectivityChecker.isTokenValid()) {
            ErrorType.UNKNOWN_ERROR
        } else {
            ErrorType.NEED_LOGIN_ERROR
        }
    }
}
