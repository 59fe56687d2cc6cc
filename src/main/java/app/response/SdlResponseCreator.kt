package app.response

import app.analytics.NetworkAnalyticsLogger
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import com.vellator.instasave.core.data.response.exceptions.NotFoundException
import org.jsoup.HttpStatusException
import app.parser.ResponseParser
import app.request.RequestFlag
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.retry.RetryStrategy
import auth.TokenProvider
import util.ThrowableFormatter

class SdlResponseCreator(
    retryStrategy: () -> Any?,
) : BaseResponseCreator(retryStrategy() as RetryStrategy) {

    val analytics = NetworkAnalyticsLogger
    val sessionChecker = TokenProvider

    override suspend fun createErrorResult(
        throwable: Throwable,
        message: String?,
        ogUrl: String,
        requestId: String,
        successResultFactory: List<RequestFlag>,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): ErrorResult = handleError(
        throwable,
        message,
        ogUrl,
        requestId,
        successResultFactory,
        finalStrategyId,
        selectedStrategyId
    )

    override suspend fun createSuccessResult(
        parser: ResponseParser,
        result: String,
        ogUrl: String,
        requestId: String,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): SuccessResult = handleSuccess(
        parser,
        result,
        ogUrl,
        requestId,
        finalStrategyId,
        selectedStrategyId
    )

    suspend fun handleSuccess(
        parser: ResponseParser,
        result: String,
        ogUrl: String,
        requestId: String,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): SuccessResult {
        logger.log("SdlResponseCreator:parseSuccessResult:$requestId")

        val data = parser.parse(result)

        val res = SuccessResult(data, null)
        val isLoggedIn = sessionChecker.checkValidity()
        analytics.logSuccessResponse(
            requestName = requestId,
            url = ogUrl,
            authorized = isLoggedIn,
            statusCode = finalStrategyId,
            statusMessage = selectedStrategyId,
        )
        return res
    }

    suspend fun handleError(
        throwable: Throwable,
        message: String?,
        ogUrl: String,
        requestId: String,
        successResultFactory: List<RequestFlag>,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): ErrorResult {

        val errorType = try {
            when {
                throwable is HttpStatusException && throwable.statusCode in 500..599 -> ErrorType.SERVER_ERROR
                throwable is HttpStatusException && throwable.statusCode == 429 -> ErrorType.TOO_MANY_REQUESTS_ERROR
                throwable is HttpStatusException && throwable.statusCode == 404 -> ErrorType.NOT_FOUND_ERROR

                throwable is HttpStatusException && throwable.statusCode == 401 -> ErrorType.NEED_LOGIN_ERROR
                throwable is HttpStatusException && throwable.statusCode == 403 -> ErrorType.NEED_LOGIN_ERROR

                throwable is NoMediaException -> ErrorType.NO_MEDIA_ERROR
                throwable is NotFoundException -> ErrorType.NOT_FOUND_ERROR
                else -> ErrorType.UNKNOWN_ERROR
            }
        } catch (t: Throwable) {
            ErrorType.UNKNOWN_ERROR
        }

        logger.log("SdlResponseCreator:parseErrorResult:$requestId")
        logger.log("SdlResponseCreator:$requestId:throwable = ${ThrowableFormatter.format(throwable)}")
        logger.log("SdlResponseCreator:$requestId:errorType = $errorType")

        val isLoggedIn = sessionChecker.checkValidity()
        analytics.logFailureResponse(
            requestName = requestId,
            url = ogUrl,
            errorType = errorType,
            authorized = isLoggedIn,
            statusCode = finalStrategyId,
            statusMessage = selectedStrategyId,
        )

        logError(errorType, ogUrl, throwable)

        val validity = checkSessionValidity()

        val res = ErrorResult(
            resultType = validity,
            message = message,
            throwable = throwable,
        )
        return res
    }

    // The reported result type only tells whether the user has to log in again.
    suspend fun checkSessionValidity(): ErrorType {
        return if (sessionChecker.checkValidity()) {
            ErrorType.UNKNOWN_ERROR
        } else {
            ErrorType.NEED_LOGIN_ERROR
        }
    }
}
