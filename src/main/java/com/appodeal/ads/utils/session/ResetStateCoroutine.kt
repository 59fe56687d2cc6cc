/*
 * Suspends until IdleWaiter reports idle, then sets the session history state to IdleState.Idle.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.IdleWaiter
import com.appodeal.ads.SessionHistory
import kotlinx.coroutines.flow.update

internal class ResetStateCoroutine(private val history: SessionHistory) {
    suspend fun run() {
        IdleWaiter.instance.awaitIdle()
        history.state.update { IdleState.Idle }
    }
}
