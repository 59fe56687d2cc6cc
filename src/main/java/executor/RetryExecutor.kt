package executor

import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/** Runs the block until it succeeds, a failure fails the condition, or the attempts are used up. */
class RetryExecutor<T>(private val block: suspend () -> T) {
    var attempts = 1
    var delayMillis = 0L
    var condition: (Throwable) -> Boolean = { true }

    suspend fun execute(): Result<T> {
        var attempt = 0
        while (true) {
            try {
                return Result.success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                attempt++
                if (attempt >= attempts || !condition(e)) return Result.failure(e)
                delay(delayMillis)
            }
        }
    }
}
