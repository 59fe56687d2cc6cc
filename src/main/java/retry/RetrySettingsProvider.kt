package retry

import android.content.Context
import errors.isConnectionError

/** How the media worker retries a download: three tries a second apart, on connection errors. */
class RetrySettingsProvider(private val context: Context) {
    fun getRetryCount() = 3

    fun getRetryDelay() = 1000L

    fun getRetryCondition(): (Throwable) -> Boolean = { it.isConnectionError() }
}
