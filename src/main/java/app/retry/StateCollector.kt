/*
 * Decides after each task attempt whether to retry. Only network errors retry, with no limit, and
 * the shared connection status and the owner's callbacks are updated each time.
 */
package app.retry

import app.tasks.TaskRunner
import navigation.FragmentNavigator
import network.ConnectionStatus
import retrypolicy.RetryCondition

internal class StateCollector(val state: TaskRunner): RetryCondition {
    override suspend fun shouldRetry(result: Result<Any?>): Boolean {
        val exception = result.exceptionOrNull()
        return if (!result.isFailure) {
            ConnectionStatus.instance.setConnected(true)
            state.actions?.onConnected()
            false
        } else if (exception != null && FragmentNavigator.isNetworkError(exception)) {
            // Network failures always mark the app offline and request another attempt.
            ConnectionStatus.instance.setConnected(false)
            state.actions?.onDisconnected()
            true
        } else {
            ConnectionStatus.instance.setConnected(true)
            false
        }
    }
}
