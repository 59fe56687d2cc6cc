package app.actions

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import app.ads.tracking.AdActivityTracker
import app.callback.FinishCallback
import app.remoteconfig.SharedConfig
import app.timer.AdTimer
import com.vellator.instasave.R

/**
 * Posted by the ad watchdog when an ad activity comes up (kind 1): the watchdog watches that
 * activity, and once AD_CLOSE_BUTTON_TIMER_SECONDS of it being in front have passed, a close
 * button goes over the ad.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : Runnable {

    override fun run() {
        val state = AdActivityTracker.timerState
        state.b = activity.javaClass.name
        state.d = FinishCallback { addCloseButton() }
        val config = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }
        val adTimer = (state.c as Lazy<*>).value as AdTimer
        adTimer.start(config.remoteConfig.getLong("AD_CLOSE_BUTTON_TIMER_SECONDS") * 1000)
    }

    private fun addCloseButton() {
        if (activity.isFinishing) return
        val button = Button(activity).apply {
            setText(R.string.ad_close)
            setOnClickListener { activity.finish() }
        }
        activity.addContentView(button, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }
}
