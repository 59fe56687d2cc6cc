package app.response

import app.analytics.NetworkAnalyticsLogger
import parser.ResponseParser
import result.ErrorResult
import result.ErrorType
import result.SuccessResult
import retry.RetryStrategy
import util.ThrowableFormatter

class LinkResponseCreator(
    retryStrategy: () -> RetryStrategy,
) : BaseResponseCreator(retryStrategy()) {

    val analytics = NetworkAnalyticsLogger

    override suspend fun createErrorResult(
        throwable: Throwable,
        message: String?,
        ogUrl: String,
        requestId: String,
        successResultFactory: List<() -> Unit>?,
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
        result: Any?,
        ogUrl: String,
        requestId: String,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): SuccessResult = handleSuccess(
        parser,
        result as String?,
        ogUrl,
        requestId,
        finalStrategyId,
        selectedStrategyId,
    )

    suspend fun handleSuccess(
        parser: ResponseParser,
        result: String?,
        ogUrl: String,
        requestId: String,
        finalStrategyId: Int?,
        selectedStrategyId: String?,
    ): SuccessResult {
        logger.log("LinkResponseCreator:parseSuccessResult:$requestId")

        val data = parser.parse(result)

        return SuccessResult<Any>(data, null)
    }
}
