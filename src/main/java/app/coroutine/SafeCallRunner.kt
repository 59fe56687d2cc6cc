package app.coroutine

import app.response.FunctionContinuation
import app.result.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import network.RawResponse
import retrypolicy.RetryCondition

/**
 * Runs one request block until it succeeds, the condition declines another try or maxAttempts
 * runs out. A failed request is reported to the condition as a failure even when the block
 * returned it as a RawResponse, so network errors can be retried.
 */
class SafeCallRunner(private val block: FunctionContinuation) {
    /** Checks a block that returns an ApiResult; it throws for one that holds no data. */
    var authority: ((ApiResult) -> Unit)? = null
    var maxAttempts: Int = 1
    var delayMillis: Long = 0L
    var condition: RetryCondition? = null

    suspend fun runWithRetry(): Result<Any?> {
        var attempt = 0
        while (true) {
            attempt++
            val result = try {
                val value = block.run()
                if (value is ApiResult) authority?.invoke(value)
                Result.success(value)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val failure = (result.getOrNull() as? RawResponse)?.throwable
            val outcome = if (failure != null) Result.failure(failure) else result
            val retry = attempt < maxAttempts && condition?.shouldRetry(outcome) == true
            if (!retry) return result
            delay(delayMillis)
        }
    }
}
