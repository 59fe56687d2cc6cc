/*
 * Reacts to third-party ad screens through activity lifecycle callbacks. When the remote
 * FIXED_AD_ACTIVITIES_ENABLED flag is on, a new activity that is in neither the fixed lists nor
 * the remote TRUSTED_ACTIVITIES list takes one of two paths. If isAdActivity matches, it stops the
 * shared AdTimer, clears timerState and posts an ActivityAction; otherwise it is logged as
 * unknown. Resume and pause restart or stop the timer only for the activity named in timerState.b,
 * and destroying an ad activity also clears the state and the pending main-thread posts.
 */
package app.ads.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import app.actions.ActivityAction
import app.logging.AppLogger
import app.remoteconfig.SharedConfig
import app.timer.AdTimer
import com.android.billingclient.api.ProxyBillingActivity
import com.appodeal.ads.TestActivity
import com.appodeal.ads.d0
import com.google.android.gms.common.api.GoogleApiActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.vellator.instasave.activity.share.ShareUrlActivity
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlin.reflect.KClass

internal object AdActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Matched by exact KClass equality in onActivityCreated, so subclasses of these activities are
     * not treated as fixed.
     */
    private val kotlinActivityClasses: List<KClass<out Activity>> = listOf(
        MainActivity::class,
        ShareUrlActivity::class,
        PlayCoreDialogWrapperActivity::class,
        ProxyBillingActivity::class,
        TestActivity::class,
        GoogleApiActivity::class
    )

    /**
     * Compared to the full class name by exact equality, unlike the substring list below.
     */
    private val consentActivityNames: List<String> = listOf(
        "com.appodeal.consent.view.ConsentActivity",
        "com.appodeal.consent.form.ConsentActivity", 
        "com.google.android.gms.ads.AdActivity"
    )

    /**
     * An entry matches when it occurs anywhere in the class name, so package prefixes cover whole
     * SDKs. For example, com.appodeal.ads also matches com.appodeal.ads.TestActivity, which is
     * fixed on creation but still counts as an ad activity on destroy.
     */
    private val adActivityNames: List<String> = listOf(
        "AppLovinFullscreenActivity", "AppLovinFullscreenThemedActivity", 
        "VastActivity", "MraidActivity", "VungleActivity", "MyTargetActivity",
        "AdUnitTransparentActivity", "AdUnitActivity", "InMobiAdActivity",
        "com.bytedance.sdk.openadsdk.activity", "com.criteo.publisher", 
        "com.applovin.mediation", "com.applovin.sdk", "com.applovin.creative",
        "com.amazon.device.ads", "com.appodeal.ads", "com.ironsource.sdk",
        "com.yandex.mobile.ads.common", "com.fyber.inneractive.sdk.activities",
        "com.mbridge.msdk.reward.player.MBRewardVideoActivity"
    )

    private val mainHandler: Handler by lazy(MainHandlerProvider)
    val timerState = d0(18)

    // Matches known ad SDK activities and the remotely configured untrusted ones
    @JvmStatic
    fun isAdActivity(activity: Activity): Boolean {
        if (adActivityNames.any { activity.javaClass.name.contains(it) }) return true

        // Creates and stores the shared config when none exists, so later calls reuse the same
        // instance.
        var config = SharedConfig.instance
        if (config == null) {
            config = SharedConfig()
            SharedConfig.instance = config
        }
        val untrustedActivities = SharedConfig.parseCommaList(
            config.remoteConfig.getString("UNTRUSTED_AD_ACTIVITIES")
        )
        return untrustedActivities.any { activity.javaClass.name.contains(it) }
    }

    override fun onActivityResumed(activity: Activity) {
        val state = timerState
        // Restarts the countdown from remainingMillis, which pause does not reset, so time spent
        // paused is not counted.
        if (state.b as String? == activity.javaClass.name) {
            val adTimer = (state.c as Lazy<*>).value as AdTimer
            adTimer.start(adTimer.remainingMillis)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val state = timerState
        if (state.b as String? == activity.javaClass.name) {
            val adTimer = (state.c as Lazy<*>).value as AdTimer
            adTimer.timer?.cancel()
            adTimer.timer = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        var config = SharedConfig.instance
        if (config == null) {
            config = SharedConfig()
            SharedConfig.instance = config
        }
        // With the flag off nothing below runs, while resume, pause and destroy handling do not
        // check it.
        if (!config.remoteConfig.getBoolean("FIXED_AD_ACTIVITIES_ENABLED")) return

        val isFixedActivity = kotlinActivityClasses.contains(activity::class) ||
                consentActivityNames.contains(activity.javaClass.name)

        // Because of the short-circuit ||, the remote TRUSTED_ACTIVITIES list is read only when
        // the activity is not already fixed.
        val isTrustedActivity = isFixedActivity || run {
            var trustedConfig = SharedConfig.instance
            if (trustedConfig == null) {
                trustedConfig = SharedConfig()
                SharedConfig.instance = trustedConfig
            }
            SharedConfig.parseCommaList(
                trustedConfig.remoteConfig.getString("TRUSTED_ACTIVITIES")
            ).any { activity.javaClass.name.contains(it) }
        }

        if (isTrustedActivity) return

        if (isAdActivity(activity)) {
            // Any failure here, such as a failed cast of the state, is logged instead of escaping
            // the lifecycle callback.
            runCatching { 
                val state = timerState
                val adTimer = (state.c as Lazy<*>).value as AdTimer
                adTimer.timer?.cancel()
                adTimer.timer = null
                state.b = null
                state.d = null
                // Posted rather than run inline, so it runs after onActivityCreated returns, and
                // onActivityDestroyed removes it if it is still pending.
                mainHandler.post(ActivityAction(activity, 1))
            }
                .onFailure { AppLogger.logError(it) }
        } else {
            AppLogger.logError(Exception("Unknown activity:simpleName=${activity::class.simpleName}:name=${activity.javaClass.name}"))
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (isAdActivity(activity)) {
            val state = timerState
            val adTimer = (state.c as Lazy<*>).value as AdTimer
            adTimer.timer?.cancel()
            adTimer.timer = null
            state.b = null
            state.d = null
            // Passing null removes every pending callback and message on the main handler, not
            // only ActivityAction posts.
            mainHandler.removeCallbacksAndMessages(null)
        }
    }
}
