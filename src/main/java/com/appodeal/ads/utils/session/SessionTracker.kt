/*
 * Holds all shared session state: the session info flow, the restart state, the resumed flag, the
 * callback registry, the history and an initialized flag. ActivityStateCollector changes this
 * state on lifecycle events, and getSessionInfo reads it on behalf of SessionManager.
 */
package com.appodeal.ads.utils.session

import androidx.appcompat.app.p_2
import com.appodeal.ads.SessionHistory
import com.appodeal.ads.context.ActivityContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class SessionTracker(
    internal val scope: CoroutineScope,
    internal val contextProvider: ActivityContext,
    internal val sessionUpdater: p_2,
) : SessionProvider {

    var sessionJob: Job? = null
        internal set

    internal val history = SessionHistory(scope)
    /**
     * Created on the first getSessionFlow call, starting from an all-zero session with an empty id
     * and no previous sessions.
     */
    private val sessionFlowHolder = lazy {
        MutableStateFlow(
            SessionInfo(
                appTimes = AppTimes(
                    sessionsAmount = 0,
                    appUptime = 0,
                    appUptimeMono = 0,
                    accumulatedTime = 0
                ), activeSession = Session(
                    sessionId = 0,
                    sessionUuid = "",
                    sessionStartTimeMs = 0,
                    sessionStartTimeMonoMs = 0,
                    sessionUptimeMs = 0,
                    sessionUptimeMonoMs = 0,
                    resumeTimeMs = 0,
                    resumeTimeMonoMs = 0,
                    impressionsCount = 0
                ), previousSessions = listOf()
            )
        )
    }
    internal val callbackRegistry = SessionStateHolder()

    internal val initialized = AtomicBoolean(false)
    /**
     * Starts as ReadyToUse, so resuming opens no new session until a restart is requested.
     */
    internal val sessionState = MutableStateFlow<SessionState>(SessionState.ReadyToUse)
    internal val resumedState = MutableStateFlow(true)


    private val sessionFlow: MutableStateFlow<SessionInfo> by sessionFlowHolder

    fun getSessionFlow(): MutableStateFlow<SessionInfo> = sessionFlow

    override fun getSessionInfo(): SessionInfo? {
        // Returns null until initialized is set; otherwise the stored info is first passed through
        // sessionUpdater.u, and that result is stored before it is returned.
        if (!initialized.get()) return null
        if (initialized.get()) {
            getSessionFlow().update {
                sessionUpdater.u(it, false)
            }
        }
        return getSessionFlow().value
    }
}
