package app.tasks

import app.retry.RetryStrategy
import app.retry.RetryingCollector
import app.retry.StateCollector
import java.net.InetAddress
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrypolicy.RetryCondition

/**
 * The retry strategy the request clients get from TaskProviderFunction. Kind 0 retries every
 * network error (StateCollector); kind 1 checks that the service's host is reachable and then
 * retries only maxRetries times (RetryingCollector).
 */
class TaskRunner(val kind: Int) : RetryStrategy {
    /** Told when the connection comes and goes; nothing registers for it yet. */
    var actions: Actions? = null
    val maxRetries = 3
    val holder: TaskRunner get() = this
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun maxAttempts() = 3

    override fun delayMillis() = 1000L

    override fun retryCondition(): RetryCondition =
        if (kind == 0) StateCollector(this) else RetryingCollector(this)

    fun isDomainReachable(url: String): Boolean =
        runCatching { InetAddress.getByName(URL(url).host) }.isSuccess

    interface Actions {
        fun onConnected()

        fun onDisconnected()
    }
}
