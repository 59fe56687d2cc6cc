package retrypolicy

/**
 * Decides from the outcome of one attempt whether SafeCallRunner tries the request again.
 */
interface RetryCondition {
    suspend fun shouldRetry(result: Result<Any?>): Boolean
}
