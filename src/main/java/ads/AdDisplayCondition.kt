package ads

import app.ads.tracking.AdActivityTracker

/** True while the ad watchdog watches an ad activity, that is while an ad is in front. */
object AdDisplayCondition : () -> Boolean {
    override fun invoke() = AdActivityTracker.timerState.b != null
}
