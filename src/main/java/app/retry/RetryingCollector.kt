/*
 * Decides after each task attempt whether to retry, keeping the shared connection status and the
 * owner's callbacks in step. Success or a non-network error stops retrying. A network error
 * triggers a domain reachability check, and that result is cached until the error message changes.
 * While the domain is unreachable, retrying has no limit; once it is reachable, retrying continues
 * until retryCount reaches owner.maxRetries.
 */
package app.retry

import kotlinx.coroutines.withContext
import app.tasks.TaskRunner
import navigation.FragmentNavigator
import network.ConnectionStatus
import retrypolicy.RetryCondition

internal class RetryingCollector(val owner: TaskRunner): RetryCondition {

    var lastException: Throwable? = null
    var succeeded = true
    /**
     * Starts at -1 so the first reachable network failure counts as 0. With maxRetries 3, counts
     * 0, 1 and 2 retry, and 3 stops.
     */
    var retryCount = -1

    override suspend fun shouldRetry(result: Result<Any?>): Boolean {
        val exception = result.exceptionOrNull()
        return if (!result.isFailure) {
            ConnectionStatus.instance.setConnected(true)
            owner.actions?.onConnected()
            false
        } else if (exception != null && FragmentNavigator.isNetworkError(exception)) {
            // Reachability is checked again only when the error message changes
            if (lastException?.message != exception.message) {
                lastException = result.exceptionOrNull()
                succeeded = withContext(owner.holder.dispatcher) {
                    owner.holder.isDomainReachable("https://www.instagram.com")
                }
            }
            if (!succeeded) {
                retryCount = 0
                ConnectionStatus.instance.setConnected(false)
                owner.actions?.onDisconnected()
                true
            } else {
                ConnectionStatus.instance.setConnected(true)
                owner.actions?.onConnected()
                retryCount++
                retryCount < owner.maxRetries
            }
        } else {
            ConnectionStatus.instance.setConnected(true)
            false
        }
    }
}
