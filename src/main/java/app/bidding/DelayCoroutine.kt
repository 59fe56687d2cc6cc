/*
 * Suspends the calling coroutine for the observer's delayMillis milliseconds.
 */
package app.bidding

import kotlinx.coroutines.delay

internal suspend fun ViewObserver.runDelay() {
    delay(delayMillis)
}
