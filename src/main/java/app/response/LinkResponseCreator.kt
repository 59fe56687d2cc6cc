package app.response

import app.analytics.NetworkAnalyticsLogger
import app.parser.ResponseParser
import app.request.RequestFlag
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.retry.RetryStrategy
import util.ThrowableFormatter

class LinkResponseCreator(
    retryStrategy: () -> Any?,
) : BaseResponseCreator(retryStrategy() as RetryStrategy) {

    val analytics = NetworkAnalyticsLogger

    override suspend fun createErrorResult(
        throwable: Throwable,
        message: String?,
        ogUrl: String,
        requestId: String,
        successResultFactory: List<RequestFlag>,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): ErrorResult {
        logger.log("LinkResponseCreator:parseErrorResult:$requestId")
        logger.log("LinkResponseCreator:$requestId:throwable = ${ThrowableFormatter.format(throwable)}")

        // Only reported while analytics is turned on.
        if (analytics.isEnabled) {
            analytics.tracker.logEvent("invalid_link", null)
        }

        return ErrorResult(
            resultType = ErrorType.UNKNOWN_ERROR,
            message = message,
            throwable = throwable,
        )
    }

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
        selectedStrategyId,
    )

    suspend fun handleSuccess(
        parser: ResponseParser,
        result: String,
        ogUrl: String,
        requestId: String,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): SuccessResult {
        logger.log("LinkResponseCreator:parseSuccessResult:$requestId")

        val data = parser.parse(result)

        return SuccessResult(data, null)
    }
}
