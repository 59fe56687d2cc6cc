/*
 * Adapts one object to many listener, continuation and factory interfaces so it can be registered
 * with different library APIs. Each method casts target to the type that callback needs and
 * forwards its arguments, either calling the target directly or passing it to a helper. Both
 * fields are set once in the constructor, so an instance serves a single target. A call whose cast
 * does not fit the target's type throws ClassCastException, and the non-nullable casts also throw
 * on a null target. Only apply and call read kind, and then is the one method with logic of its
 * own.
 */
package app.runtime

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.applovin.impl.tl
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appodeal.ads.adapters.bidon.BidonNetwork
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.renlarix.sdk.AdController
import com.renlarix.sdk.AdLifecycleEvent
import com.renlarix.sdk.AdLifecycleEventListener
import com.renlarix.sdk.ExtendedAdType
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.internal.Callback
import com.my.target.ads.BaseInterstitialAd
import com.my.target.q4_2
import com.my.tracker.obfuscated.b3_2
import com.my.tracker.obfuscated.f0_2
import com.my.tracker.obfuscated.j0_2
import com.my.tracker.obfuscated.m2_2
import com.my.tracker.obfuscated.n0_2
import com.my.tracker.obfuscated.o0_2
import com.my.tracker.obfuscated.r2_2
import com.yandex.mobile.ads.impl.fl
import com.yandex.mobile.ads.impl.wk1
import consent.ConsentResultCallback
import events.EventCallback
import functions.Transform
import handlers.ValueCallback
import io.sentry.k1_2
import logging.Logger
import org.bidon.sdk.config.InitializationCallback
import progress.ProgressCallback
import screens.ListScreenFragment

/**
 * One callback for many listener interfaces: each call is forwarded to [target], and [kind]
 * picks the behaviour where one method serves several uses.
 */
class DelegatingCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>,
    androidx.swiperefreshlayout.widget.h_2,
    EventCallback,
    ApsAsyncUtil.ApsExecutionListener,
    DTBMRAIDCloseButtonListener,
    ProgressCallback,
    com.applovin.impl.sdk.c_2.b_2,
    AppLovinSdk.SdkInitializationListener,
    InitializationCallback,
    OnConsentFormDismissedListener,
    OnSuccessListener<Any?>,
    k1_2,
    OnConsentFormLoadFailureListener,
    BinarySearchSeeker.SeekTimestampConverter,
    Transform<Any?, Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AdLifecycleEventListener,
    Callback<Any?>,
    wk1.b_2,
    fl.a_2,
    com.my.target.l_2.b_2,
    OnCompleteListener<Any?>,
    com.my.tracker.obfuscated.q_2<Any?, Any?>,
    SkuDetailsResponseListener,
    f0_2.c_2 {

    /**
     * Forwards the three counts to the helper unchanged; a null target is passed on as null.
     */
    override fun a(contentLength: Long, bytesDone: Long, newBytes: Long) {
        com.monetization.ads.exo.offline.e_2.a(target as com.monetization.ads.exo.offline.e_2?, contentLength, bytesDone, newBytes)
    }

    override fun a(event: com.applovin.impl.sdk.c_2.a_2?) {
        com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2?, event)
    }

    /**
     * Besides the target cast, source is narrowed to q4_2, so any other t_2 passed in throws.
     */
    override fun a(source: com.my.target.t_2?, details: com.my.target.m_2?) {
        (target as BaseInterstitialAd).a(source as q4_2?, details)
    }

    override fun a(item: wk1?, position: Int) {
        com.monetization.ads.exo.offline.c_2.b(target as com.monetization.ads.exo.offline.c_2?, item, position)
    }

    /**
     * Both arguments are cast nullably, so nulls reach the target while a value of the wrong type
     * throws.
     */
    override fun a(first: Any?, second: Any?) {
        val request = first as r2_2?
        val response = second as b3_2?
        (target as m2_2).b(request, response)
    }

    override fun a(items: List<Any?>?) {
        (target as o0_2).b(items)
    }

    /**
     * kind 5 sends value to the ad helper as a tl. Every other kind treats target as the MP4
     * extractor and value as a Track, so an instance built with kind 5 throws when handed a Track.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            5 -> return com.applovin.impl.sdk.ad.b_2.V(target as com.applovin.impl.sdk.ad.e_2?, value as tl?)
            else -> return (target as FragmentedMp4Extractor).modifyTrack(value as Track?)
        }
    }

    /**
     * kind 20 routes to the interstitial ad and 21 to the omni ad. Any other kind falls through to
     * the rewarded ad, and each receives value cast to String.
     */
    override fun call(value: Any?) {
        when (kind) {
            20 -> RenlaRixInterstitialAd.e(target as RenlaRixInterstitialAd?, value as String?)
            21 -> RenlaRixOmniAd.i(target as RenlaRixOmniAd?, value as String?)
            else -> RenlaRixRewardedAd.d(target as RenlaRixRewardedAd?, value as String?)
        }
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition?): ExoTrackSelection? {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory?, definition)
    }

    /**
     * Refresh handler: passes the view model's reloadTrigger to a helper, then clears the
     * refreshing indicator straight after that call without waiting on any result.
     */
    override fun e() {
        val fragment = target as ListScreenFragment
        com.bumptech.glide.e_2.g(fragment.viewModel.reloadTrigger)
        fragment.binding.swipeRefresh.setRefreshing(false)
    }

    @Throws(Throwable::class)
    override fun onAdLifecycleEvent(event: AdLifecycleEvent?, type: ExtendedAdType?, map: Map<String, Any?>?) {
        (target as AdController).onAdLifecycleEvent(event, type, map)
    }

    override fun onComplete(task: Task<Any?>) {
        j0_2.b_2.b(target as j0_2.c_2?, task)
    }

    /**
     * A null error yields the shared a_2.a value and a non-null one is wrapped in a new c_2, so
     * either way the callback gets exactly one onResult call.
     */
    override fun onConsentFormDismissed(error: ConsentManagerError?) {
        val callback = target as ConsentResultCallback
        if (error == null) {
            callback.onResult(com.appodeal.ads.regulator.a_2.a)
        } else {
            callback.onResult(com.appodeal.ads.regulator.c_2(error))
        }
    }

    /**
     * Here target must itself be a dismissal listener, which an instance of this class built
     * around a ConsentResultCallback is.
     */
    override fun onConsentFormLoadFailure(error: ConsentManagerError?) {
        ConsentManager.a(target as OnConsentFormDismissedListener?, error)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper?, display)
    }

    override fun onExecutionCompleted(result: ApsResult?, value: Any?) {
        Aps.a(target as ApsInitializationListener?, result, value as AdRegistration?)
    }

    override fun onFinished() {
        (target as BidonNetwork.a).invoke()
    }

    /**
     * Sets c to true and b to false before posting, so both values already hold when the posted
     * runnable runs. It runs later on the main thread through a new main-looper Handler, not
     * inside this callback.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        val adapter = target as com.appodeal.ads.adapters.applovin_max.d_2
        adapter.c.set(true)
        adapter.b.set(false)
        Handler(Looper.getMainLooper()).post(com.applovin.mediation.nativeAds.a_2(adapter, 2))
    }

    override fun onSkuDetailsResponse(result: BillingResult?, list: List<SkuDetails>?) {
        n0_2.g(target as n0_2?, result, list)
    }

    override fun onSuccess(value: Any?) {
        (target as ValueCallback).invoke(value)
    }

    /**
     * Continuation for a report enqueue task. On success it logs the report id, deletes the report
     * file and returns true. On failure it logs a warning with the task's exception, leaves the
     * file in place and returns false. The returned Boolean becomes the continuation task's
     * result.
     */
    override fun then(task: Task<Any?>): Any? {
        val enqueued: Boolean
        if (task.isSuccessful) {
            // Reached only on success; a result that is not a QueuedReport throws, which fails the
            // continuation task.
            val result = task.result as QueuedReport
            val logger = Logger.instance
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId)
            val reportFile = result.reportFile
            // The file is deleted only after the report was enqueued; a failed delete is just
            // logged and still counts as success.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.path)
            } else {
                logger.warn(null, "Crashlytics could not delete report file: " + reportFile.path)
            }
            enqueued = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            enqueued = false
        }
        return enqueued
    }

    /**
     * Turns a seek time into a sample number, so the binary search compares positions in samples
     * rather than microseconds.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun useCustomButtonUpdated() {
        ApsInterstitialActivity.a(target as ApsInterstitialActivity?)
    }
}
