package app.retry

import retrypolicy.RetryCondition

/**
 * Read by BaseResponseCreator before each request, so a strategy may change its answers between
 * requests.
 */
interface RetryStrategy {
    fun maxAttempts(): Int

    fun delayMillis(): Long

    fun retryCondition(): RetryCondition
}
