/*
 * Builds success and error results for BaseResponseCreator. The success path parses the response
 * data first and only then reports the outcome to NetworkAnalyticsLogger. The error path maps the
 * throwable to an ErrorType for logs, analytics and logError. The returned ErrorResult takes its
 * type from TokenProvider.isTokenValid() rather than from that mapping.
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
 * Calls the factory immediately and casts the result to RetryStrategy; a null or differently typed
 * value makes construction fail.
 */
class SnapInstResponseCreator(
    retryStrategy: () -> Any?,
) : BaseResponseCreator(retryStrategy() as RetryStrategy) {

    val analytics = NetworkAnalyticsLogger

    val connectivityChecker = TokenProvider

    /**
     * Forwards its arguments in the same order to parseSuccessResult, so the url parameter lands
     * in the slot that analytics receives second.
     */
    override suspend fun createSuccessResult(
        responseParser: ResponseParser,
        responseData: String,
        url: String,
        requestName: String,
        responseCode: Int?,
        cookieData: String?,
    ): SuccessResult = parseSuccessResult(
        responseParser,
        responseData,
        url,
        requestName,
        responseCode,
        cookieData
    )

    override suspend fun createErrorResult(
        throwable: Throwable,
        tag: String?,
        url: String,
        requestName: String,
        responseData: List<RequestFlag>,
        responseCode: Int?,
        cookieData: String?,
    ): ErrorResult = parseErrorResult(
        throwable,
        tag,
        url,
        requestName,
        responseData,
        responseCode,
        cookieData
    )

    suspend fun parseErrorResult(
        throwable: Throwable,
        tag: String?,
        url: String,
        requestName: String,
        responseData: List<RequestFlag>,
        responseCode: Int?,
        cookieData: String?,
    ): ErrorResult {
        // If the mapping itself throws, the type becomes UNKNOWN_ERROR, and the logging and result
        // steps still run.
        val errorType = try {
            when (throwable) {
                is HttpStatusException -> {
                    val statusCode = throwable.statusCode
                    // The 500..599 range is checked before single codes: 502 gives SERVER_ERROR,
                    // 404 NOT_FOUND_ERROR, 401 or 403 NEED_LOGIN_ERROR, 429
                    // TOO_MANY_REQUESTS_ERROR, and 418 UNKNOWN_ERROR.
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

        logger.log("SnapInstResponseCreator:parseErrorResult:$requestName")
        logger.log("SnapInstResponseCreator:$requestName:throwable = ${throwable.stackTraceToString()}")
        logger.log("SnapInstResponseCreator:$requestName:errorType = $errorType")
        // Analytics receives the mapped type together with the caller's responseCode, not the
        // exception's status code.
        analytics.logFailureResponse(
            requestName,
            url,
            errorType,
            connectivityChecker.isTokenValid(),
            responseCode,
            cookieData
        )
        logError(errorType, url, throwable)
        // With a valid token the result type is UNKNOWN_ERROR, and otherwise NEED_LOGIN_ERROR,
        // whatever errorType was computed above.
        return ErrorResult(
            computeLoginErrorType(),
            tag,
            throwable
        )
    }

    suspend fun parseSuccessResult(
        responseParser: ResponseParser,
        responseData: String,
        url: String,
        requestName: String,
        responseCode: Int?,
        cookieData: String?,
    ): SuccessResult {
        logger.log("SnapInstResponseCreator:parseSuccessResult:$requestName")
        // A throw from parse propagates before also runs, so success analytics are sent only for
        // input that parsed.
        return SuccessResult(
            responseParser.parse(responseData),
            null
        ).also {
            analytics.logSuccessResponse(
                requestName,
                url,
                connectivityChecker.isTokenValid(),
                responseCode,
                cookieData
            )
        }
    }

    /**
     * Reads only the token state; the throwable plays no part.
     */
    private suspend fun computeLoginErrorType(): ErrorType {
        return if (connectivityChecker.isTokenValid()) {
            ErrorType.UNKNOWN_ERROR
        } else {
            ErrorType.NEED_LOGIN_ERROR
        }
    }
}
