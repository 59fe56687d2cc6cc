/*
 * Reacts to each activity lifecycle change by updating the shared session state held in a
 * SessionTracker, then passes the change to the registered callbacks on the main thread. When an
 * activity is resumed, it records the resume time. If a restart was requested, it also moves the
 * active session into the history and opens a new one. When no activity is resumed, it schedules a
 * delayed restart instead. The pending restart job is cancelled at the start of every call, so a
 * resume that arrives before the delay ends keeps the current session.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ActivityStateCollector(
    private val tracker: SessionTracker,
    private var job: Job?,
    private var skipResume: Boolean
) {
    suspend fun collect(lifecycleState: ActivityProvider.State) {
        // Cancel pending job
        job?.cancel()

        // Whether any activity is resumed right now decides the branch; the lifecycleState
        // argument itself only reaches the callbacks.
        val isResumed = tracker.contextProvider.getResumedActivity() != null
        // Update resume time
        if (isResumed) {
            // The first resumed call after construction with skipResume set leaves the resume time
            // unchanged and clears the flag, so every later resumed call records the time.
            if (!skipResume) {
                tracker.getSessionFlow().update {
                    it.copy(
                        activeSession = it.activeSession.copy(
                            resumeTimeMs = System.currentTimeMillis(),
                            resumeTimeMonoMs = SystemClock.elapsedRealtime()
                        )
                    )
                }
            } else {
                skipResume = false
            }

            tracker.sessionState.update {
                // Only a restart requested by SessionRestartCoroutine opens a new session; in both
                // cases the state ends as ReadyToUse.
                if (it == SessionState.NeedToStartNew) {
                    tracker.getSessionFlow().update { sessionInfo ->
                        val limit = tracker.history.limit.value
                        val timestamp = System.currentTimeMillis()
                        val timestampMono = SystemClock.elapsedRealtime()
                        // Ids count up from the stored session total, e.g. 4 sessions so far gives
                        // id 5, which also becomes the new total.
                        val sessionId = sessionInfo.appTimes.sessionsAmount + 1
                        val sessionUuid = UUID.randomUUID().toString()
                        val newActiveSession = Session(
                            sessionId = sessionId,
                            sessionUuid = sessionUuid,
                            sessionStartTimeMs = timestamp,
                            sessionStartTimeMonoMs = timestampMono,
                            sessionUptimeMs = 0,
                            sessionUptimeMonoMs = 0,
                            resumeTimeMs = timestamp,
                            resumeTimeMonoMs = timestampMono,
                            impressionsCount = 0
                        )

                        // The outgoing active session is appended and only the newest limit
                        // entries are kept, e.g. limit 3, history [A,B,C], active D gives [B,C,D].
                        val previousSessions =
                            (sessionInfo.previousSessions + listOf(sessionInfo.activeSession))
                                .takeLast(limit)

                        val newSessionInfo = sessionInfo.copy(
                            appTimes = sessionInfo.appTimes.copy(sessionsAmount = sessionId),
                            activeSession = newActiveSession,
                            previousSessions = previousSessions
                        )

                        CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                            RestoreSessionJob(tracker.sessionUpdater, newSessionInfo)
                        }

                        newSessionInfo
                    }
                    if (tracker.getSessionFlow().value.previousSessions.size >= tracker.history.limit.value) {
                        tracker.history.trim()
                    }

                    logInternal(
                        "SessionTracker",
                        "New session started: ${tracker.getSessionFlow().value.activeSession.sessionUuid}"
                    )
                }
                SessionState.ReadyToUse
            }
        } else {
            if (tracker.initialized.get()) {
                tracker.getSessionFlow().update {
                    tracker.sessionUpdater.u(it, true)
                }
            }
            // The delayed restart is stored in job so that the next call can cancel it.
            job = tracker.scope.launch { SessionRestartCoroutine(tracker).run() }
        }
        tracker.resumedState.value = isResumed

        withContext(Dispatchers.Main + CoroutineName("ApdLifecycleCallbacks")) {
            ActivityStateDispatcher(tracker.callbackRegistry, lifecycleState)
        }
    }
}
