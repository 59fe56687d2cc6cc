/*
 * Bundles app-wide totals with the active and previous sessions, and derives the average session
 * length in both wall-clock and monotonic time.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock

data class SessionInfo(
    val appTimes: AppTimes,
    val activeSession: Session,
    val previousSessions: List<Session>
) {
    // Average session length: accumulated uptime plus the running interval since resume, per session
    fun getAverageSessionLengthMonoMs(): Long {
        // With no sessions yet the result is 0, which also avoids dividing by zero.
        if (appTimes.sessionsAmount == 0) return 0L
        // A zero resume time means none was recorded, so no running interval is added.
        val sinceResume = if (activeSession.resumeTimeMonoMs != 0L) {
            SystemClock.elapsedRealtime() - activeSession.resumeTimeMonoMs
        } else {
            0L
        }
        // E.g. 2 sessions, 60000 ms stored uptime, resumed 10000 ms ago: (10000 + 60000) / 2 =
        // 35000.
        return (sinceResume + appTimes.appUptimeMono) / appTimes.sessionsAmount
    }

    fun getAverageSessionLengthMs(): Long {
        if (appTimes.sessionsAmount == 0) return 0L
        val sinceResume = if (activeSession.resumeTimeMs != 0L) {
            System.currentTimeMillis() - activeSession.resumeTimeMs
        } else {
            0L
        }
        return (sinceResume + appTimes.appUptime) / appTimes.sessionsAmount
    }
}
