/*
 * Waits for the history's restart delay, then flags that the next resume must start a new session;
 * cancelling it during the delay means the flag is never set.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.delay

internal class SessionRestartCoroutine(private val tracker: SessionTracker) {
    suspend fun run() {
        delay(tracker.history.restartDelayMs)
        tracker.sessionState.value = SessionState.NeedToStartNew
    }
}
