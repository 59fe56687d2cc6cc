package app.response

import app.analytics.NetworkAnalyticsLogger
import app.auth.TokenProvider
import app.parser.ResponseParser
import app.retry.RetryStrategy
import com.vellator.instasave.core.domain.exceptions.NoMediaException
import com.vellator.instasave.core.domain.exceptions.NotFoundException
import java.net.HttpURLConnection
import org.jsoup.HttpStatusException

/**
 * The factory is called only once, here, and its RetryStrategy is handed to the base class.
 */
class SnapInstResponseCreator(
    retryStrategy: () -> RetryStrategy,
) : BaseResponseCreator(retryStrategy()) {

    val analytics = NetworkAnalyticsLogger

    val connectivityChecker = TokenProvider

    override suspend fun createSuccessResult(
        responseParser: ResponseParser,
        responseData: String,
        url: String,
        requestName: String,
        responseCode: Int?,
        cookieData: String?,
    ): ResponseResult.SuccessResult = parseSuccessResult(
        responseParser,
        responseData,
        url,
        requestName,
        responseCode,
        cookieData
    )

    override suspend fun createErrorResult(
        throwable: Throwable,
        tag: String,
        url: String,
        requestName: String,
        responseData: List<Any>,
        responseCode: Int?,
        cookieData: String?,
    ): ResponseResult.ErrorResult = parseErrorResult(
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
        tag: String,
        url: String,
        requestName: String,
        responseData: List<Any>,
        responseCode: Int?,
        cookieData: String?,
    ): ResponseResult.ErrorResult {
        // Sorts the throwable into an error type for logging and analytics. If anything throws
        // while sorting it, the result falls back to UNKNOWN_ERROR instead of escaping.
        val errorType = try {
            when (throwable) {
                is HttpStatusException -> {
                    val statusCode = throwable.statusCode
                    // These cases do not overlap, so their order does not matter. For example, 503
                    // gives SERVER_ERROR, 401 or 403 gives NEED_LOGIN_ERROR, 429 gives
                    // TOO_MANY_REQUESTS_ERROR, and 400 gives UNKNOWN_ERROR.
                    when (statusCode) {
                        in 500..599 -> ResponseResult.ErrorType.SERVER_ERROR
                        HttpURLConnection.HTTP_NOT_FOUND -> ResponseResult.ErrorType.NOT_FOUND_ERROR
                        HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> ResponseResult.ErrorType.NEED_LOGIN_ERROR
                        429 -> ResponseResult.ErrorType.TOO_MANY_REQUESTS_ERROR

                        else -> ResponseResult.ErrorType.UNKNOWN_ERROR
                    }
                }

                is NoMediaException -> ResponseResult.ErrorType.NO_MEDIA_ERROR
                is NotFoundException -> ResponseResult.ErrorType.NOT_FOUND_ERROR
                else -> ResponseResult.ErrorType.UNKNOWN_ERROR
            }
        } catch (ignored: Throwable) {
            ResponseResult.ErrorType.UNKNOWN_ERROR
        }

        logger.log("SnapInstResponseCreator:parseErrorResult:$requestName")
        // The full stack trace is logged on every failure.
        logger.log("SnapInstResponseCreator:$requestName:throwable = ${throwable.stackTraceToString()}")
        logger.log("SnapInstResponseCreator:$requestName:errorType = $errorType")
        analytics.logFailureResponse(
            requestName,
            url,
            errorType,
            connectivityChecker.isTokenValid(),
            responseCode,
            cookieData
        )
        logError(errorType, url, throwable)
        // The returned error type comes only from computeLoginErrorType. The errorType computed
        // above goes only to the logs, the analytics event and logError.
        return ResponseResult.ErrorResult(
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
    ): ResponseResult.SuccessResult {
        logger.log("SnapInstResponseCreator:parseSuccessResult:$requestName")
        // The parse runs before the analytics call. If parse throws, no success event is logged
        // and the exception reaches the caller.
        return ResponseResult.SuccessResult(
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
     * A valid token gives UNKNOWN_ERROR and an invalid token gives NEED_LOGIN_ERROR. No other type
     * can be returned.
     */
    private suspend fun computeLoginErrorType(): ResponseResult.ErrorType {
        return if (connectivityChecker.isTokenValid()) {
            ResponseResult.ErrorType.UNKNOWN_ERROR
        } else {
            ResponseResult.ErrorType.NEED_LOGIN_ERROR
        }
    }
}
