package report

import analytics.Analytics

/** Events the app reports to its analytics. */
enum class ReportEvent {
    PLAYER_INFLATE_FAILED,
}

object EventReporter {
    fun report(event: ReportEvent) {
        Analytics.getAnalytics().logEvent(event.name.lowercase(), null)
    }
}
