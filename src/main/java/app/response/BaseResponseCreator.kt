/*
 * Turns a suspending request block into an ApiResult. awaitCondition wraps the block in a
 * SafeCallRunner set up from the RetryStrategy, and parseResponse sorts the returned Result. A
 * failed Result becomes a logged UNKNOWN_ERROR. A RawResponse without a url becomes a
 * NETWORK_ERROR or goes to the subclass error hook, and one with a url goes to the subclass
 * success hook, whose exceptions are sent to the error hook.
 */
package app.response

import app.coroutine.SafeCallRunner
import app.parser.ResponseParser
import app.request.RequestFlag
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.retry.RetryStrategy
import logging.AppLogger
import navigation.FragmentNavigator
import network.RawResponse

abstract class BaseResponseCreator(private val retryStrategy: RetryStrategy) {
    val logger: AppLogger = AppLogger.DEFAULT

    open suspend fun execute(
        parser: ResponseParser,
        function: suspend () -> Any?
    ): ApiResult = parseResponse(parser, awaitCondition(function))

    suspend fun awaitCondition(
        authority: suspend () -> Any?
    ): Result<Any?> {
        val result =
            SafeCallRunner(FunctionContinuation(authority))
        // The runner's authority slot must be empty before ResultUnwrapper is installed; if it is
        // already set, an IllegalStateException is thrown.
        if (result.authority != null) throw IllegalStateException("Duplicate block")
        result.authority = ResultUnwrapper

        // Attempts, delay and condition are all copied onto the runner before runWithRetry is
        // called.
        val maxAttempts = retryStrategy.maxAttempts()
        val delayMillis = retryStrategy.delayMillis()
        val condition = retryStrategy.retryCondition()
        result.maxAttempts = maxAttempts
        result.delayMillis = delayMillis
        result.condition = condition
        return result.runWithRetry()
    }

    abstract suspend fun createErrorResult(
        throwable: Throwable,
        url: String?,
        tag: String,
        name: String,
        errors: List<RequestFlag>,
        code: Int?,
        message: String?
    ): ApiResult

    abstract suspend fun createSuccessResult(
        parser: ResponseParser,
        url: String,
        tag: String,
        name: String,
        code: Int?,
        message: String?
    ): ApiResult

    suspend fun parseResponse(parser: ResponseParser, any: Result<Any?>): ApiResult {
        if (any.isFailure) {
            // A failed Result always carries an exception, so this assertion holds; the error is
            // returned with no url.
            val throwable = any.exceptionOrNull()!!
            val errorType = ErrorType.UNKNOWN_ERROR
            logError(errorType, null, throwable)
            return ErrorResult(errorType, null, throwable)
        }
        // Any successful value other than a RawResponse makes this cast throw.
        val response = any.getOrThrow() as RawResponse
        val url = response.url
        // A missing url marks a response that ended in a throwable, which is asserted present;
        // network errors skip the subclass hook.
        if (url == null) {
            val throwable = response.throwable!!
            return if (FragmentNavigator.isNetworkError(throwable)) {
                ErrorResult(ErrorType.NETWORK_ERROR, null, throwable)
            } else {
                createErrorResult(
                    throwable = throwable,
                    url = response.url,
                    tag = response.tag,
                    name = response.name,
                    errors = response.errors,
                    code = response.code,
                    message = response.message
                )
            }
        } else {
            // Exceptions thrown while building the success result, such as parser failures, become
            // an error result for the same response.
            return try {
                createSuccessResult(
                    parser = parser,
                    url = url,
                    tag = response.tag,
                    name = response.name,
                    code = response.code,
                    message = response.message
                )
            } catch (throwable: Throwable) {
                createErrorResult(
                    throwable,
                    url = url,
                    tag = response.tag,
                    name = response.name,
                    errors = response.errors,
                    code = response.code,
                    message = response.message
                )
            }
        }
    }

    fun logError(errorType: ErrorType, url: String?, throwable: Throwable) {
        // Only UNKNOWN_ERROR goes to the exception recorder, wrapped with the url and the original
        // throwable as cause.
        if (errorType == ErrorType.UNKNOWN_ERROR) {
            logger.recordException(Throwable("Url=$url OriginalThrowable=$throwable", throwable))
        }
    }

    companion object {
        /** Runs one request block through the creator and parses its answer with the mapper. */
        suspend fun execute(
            options: BaseResponseCreator,
            mapper: ResponseParser,
            operation: suspend () -> Any?,
        ): ApiResult = options.execute(mapper, operation)
    }
}
