/*
 * Runs one of many unrelated deferred jobs, picked by the integer task id given at construction
 * together with an untyped target and payload. run() switches on the id, casts target and payload
 * to the types that branch expects, and then either forwards them to a helper or does the work
 * inline. The branches share no state with each other. Each branch depends on the creator pairing
 * the id with matching target and payload types. A mismatch throws ClassCastException on whatever
 * thread executes the runnable, and every id outside 0 through 28 goes to the experiment
 * activation branch.
 */
package io.bidmachine.media3.exoplayer.video

import concurrent.ListenableFuture

import android.app.Activity
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.widget.FrameLayout

import androidx.work.impl.workers.ConstraintTrackingWorker

import abt.ExperimentInfo

import com.google.firebase.abt.AbtException
import com.google.firebase.inappmessaging.ExperimentPayloadProto.ExperimentPayload
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

import futures.Cancellation
import futures.SettableFuture

import headless.ExperimentUpdater

import io.bidmachine.CustomParams
import io.bidmachine.PriceFloorParams
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.sentry.C1_2
import io.sentry.L1_2
import io.sentry.M_2
import io.sentry.SentryEnvelope
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.J_2
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.Contexts
import io.sentry.z_2

import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Date
import java.util.zip.GZIPOutputStream

import logging.Logging

import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$2`
import org.bidon.sdk.ads.banner.render.AdRendererImpl
import org.bidon.sdk.ads.interstitial.InterstitialImpl
import org.bidon.sdk.ads.rewarded.RewardedImpl
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.models.BidType

import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest

import sink.IntSink
import source.IntSource
import tags.WorkerTags
import utils.ForegroundInfoRunnable
import work.RetryResult

/**
 * The constructor only stores the three values and checks nothing. The casts happen each time
 * run() executes, so a wrong pairing shows up on the executing thread rather than where the
 * runnable was created.
 */
class DispatchRunnable(
    val taskId: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * Keeps no state of its own, so running the same instance twice repeats the chosen job in
     * full.
     */
    override fun run() {
        when (taskId) {
            // Ids 0 to 2 forward to a static helper of the target's type, with target first and
            // payload second.
            0 -> VideoRendererEventListener.EventDispatcher.j(
                target as VideoRendererEventListener.EventDispatcher, payload as VideoSize
            )
            1 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, payload as SurfaceTexture)
            2 -> io.bidmachine.rendering.internal.adform.video.e_2.a(
                target as io.bidmachine.rendering.internal.adform.video.e_2, payload as Uri
            )
            3 -> (target as io.sentry.j_2).c(payload as C1_2)
            // Here the roles are reversed: payload's t is called with the shutdownTimeoutMillis
            // held in target's field a.
            4 -> (payload as M_2).t((target as z_2).a.shutdownTimeoutMillis)
            5 -> {//SpotlightIntegration
                // Serializes the envelope into a gzip stream over an HTTP connection and logs the
                // response code at DEBUG.
                val spotlightIntegration = target as SpotlightIntegration
                val envelope = payload as SentryEnvelope

                try {
                    // Both the URL and the serializer come from these options, so without them
                    // nothing can be sent. The exception lands in the outer catch and is logged as
                    // a connection error.
                    if (spotlightIntegration.b == null) {
                        throw IllegalArgumentException("SentryOptions are required to send envelopes.")
                    }

                    // The configured spotlightConnectionUrl wins whenever it is non-null.
                    // Otherwise the boolean io.sentry.util.e_2.a picks one of the two fixed
                    // defaults.
                    val spotlightConnection: HttpURLConnection = SpotlightIntegration.c(
                        spotlightIntegration.b!!.spotlightConnectionUrl ?:
                        (if (io.sentry.util.e_2.a) "http://10.0.2.2:8969/stream" else "http://localhost:8969/stream")
                    )

                    try {
                        val sentOutputStream: OutputStream = spotlightConnection.outputStream
                        try {
                            // use closes the gzip stream first, which writes the gzip trailer. The
                            // serializer writes the envelope into the compressed stream, not into
                            // the raw connection stream.
                            GZIPOutputStream(sentOutputStream).use { outputStream ->
                                spotlightIntegration.b!!.serializer.b(envelope, outputStream)
                            }
                        } finally {
                            // Closes the raw stream even when the gzip stream could not be created
                            // or the serializer threw.
                            sentOutputStream.close()
                        }
                    } catch (e: Throwable) {
                        // Write failures are logged rather than rethrown, so the finally block
                        // below still runs.
                        spotlightIntegration.c.a(
                            SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e
                        )
                    } finally {
                        // The response is read and the connection closed whether or not sending succeeded
                        val responseCode = spotlightConnection.responseCode
                        // Every response code is only logged. No status is treated as a failure
                        // here.
                        spotlightIntegration.c.i(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.b(spotlightConnection)
                    }
                } catch (e: Exception) {
                    // Catches Exception only, so an Error from building the connection or from the
                    // finally block still propagates to the caller.
                    spotlightIntegration.c.a(
                        SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e
                    )
                }
            }
            6 -> {
                val anrIntegration = target as AnrIntegration
                val options = payload as SentryAndroidOptions
                // Ids 6 to 9 follow one pattern. Take the integration's lock field, test a flag,
                // and call b with the options only while the flag is false. Testing the flag under
                // the same lock means b never runs after another holder of that lock has set the
                // flag.
                synchronized(anrIntegration.d) {
                    if (!anrIntegration.c) {
                        anrIntegration.b(options)
                    }
                }
            }
            7 -> {
                val phoneStateBreadcrumbsIntegration = target as PhoneStateBreadcrumbsIntegration
                synchronized(phoneStateBreadcrumbsIntegration.h){
                    if (!phoneStateBreadcrumbsIntegration.g) {
                        phoneStateBreadcrumbsIntegration.b(payload as SentryOptions)
                    }
                }
            }
            8 -> {
                val systemEventsBreadcrumbsIntegration = target as SystemEventsBreadcrumbsIntegration
                synchronized(systemEventsBreadcrumbsIntegration.h){
                    if (!systemEventsBreadcrumbsIntegration.g) {
                        systemEventsBreadcrumbsIntegration.b(payload as SentryAndroidOptions)
                    }
                }
            }
            9 -> {
                val tempSensorBreadcrumbsIntegration = target as TempSensorBreadcrumbsIntegration
                synchronized(tempSensorBreadcrumbsIntegration.h){
                    if (!tempSensorBreadcrumbsIntegration.g) {
                        tempSensorBreadcrumbsIntegration.b(payload as SentryOptions)
                    }
                }
            }
            10 -> {
                val androidOptionsInitializer = target as SentryFrameMetricsCollector
                try {
                    // Choreographer.getInstance() belongs to the calling thread and throws when
                    // that thread has no Looper. So the thread that executes this runnable decides
                    // which instance is stored. On failure, l keeps its previous value and the
                    // error is reported through the payload at ERROR level.
                    androidOptionsInitializer.l = Choreographer.getInstance()
                } catch (ignored: Throwable) {
                    (payload as J_2).a(SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        ignored)
                }
            }
            11 -> {//WindowRecorder
                val windowRecorder = target as io.bidmachine.rendering.internal.adform.video.b_2
                val options = payload as SentryOptions
                try {
                    // Ids 11 and 12 run the same target type and differ only in the task name put
                    // in the log message. Any Throwable, Errors included, is caught and logged
                    // through options.logger, so nothing propagates to the executing thread.
                    windowRecorder.run()
                } catch (e: Throwable) {
                    options.logger.a(
                        SentryLevel.ERROR, "Failed to execute task ${"WindowRecorder.capture"}", e
                    )
                }
            }
            12 -> {//ReplayIntegration.finalize_previous_replay
                val replayIntegration = target as io.bidmachine.rendering.internal.adform.video.b_2
                val options = payload as SentryOptions
                try {
                    replayIntegration.run()
                } catch (e: Throwable) {
                    options.logger.a(
                        SentryLevel.ERROR, "Failed to execute task ${"ReplayIntegration.finalize_previous_replay"}", e
                    )
                }
            }
            13 -> {
                val sentryDefaultThreadFactory = target as PersistingScopeObserver
                // Ids 13, 16 and 17 pass their payload to h, with one file name per kind:
                // breadcrumbs.json, replay.json and contexts.json.
                sentryDefaultThreadFactory.h(payload as L1_2, "breadcrumbs.json")
            }
            14 -> {
                val sentryDefaultThreadFactory = target as PersistingScopeObserver
                val tracePath = payload as String?
                if (tracePath == null) {
                    io.sentry.cache.a_2.a(sentryDefaultThreadFactory.a, ".scope-cache", "transaction.json")
                } else {
                    sentryDefaultThreadFactory.h(tracePath, "transaction.json")
                }
            }
            15 -> {
                val runnable = payload as Runnable
                val sentryDefaultThreadFactory = target as PersistingScopeObserver
                try {
                    // The wrapped task can be any Runnable. Its failure is caught and logged
                    // through the options' logger, so the executing thread keeps running.
                    runnable.run()
                } catch (e: Throwable) {
                    sentryDefaultThreadFactory.a.logger.a(
                        SentryLevel.ERROR, "Serialization task failed", e
                    )
                }
            }
            16 -> {
                val sentryDefaultThreadFactory = target as PersistingScopeObserver
                sentryDefaultThreadFactory.h(payload as io.sentry.protocol.t_2, "replay.json")
            }
            17 -> {
                val sentryDefaultThreadFactory = target as PersistingScopeObserver
                sentryDefaultThreadFactory.h(payload as Contexts, "contexts.json")
            }
            18 -> {
                val foregroundRunnable = target as ForegroundInfoRunnable
                val foregroundFuture = payload as SettableFuture
                // A Cancellation value means the outer future was cancelled
                if (foregroundRunnable.future.value !is Cancellation) {
                    // The settable future is chained to the worker's foregroundInfoAsync and
                    // completes with whatever that future produces. In the cancelled case,
                    // cancel(true) passes the cancellation on and allows interruption.
                    foregroundFuture.setFuture(foregroundRunnable.worker.foregroundInfoAsync)
                } else {
                    foregroundFuture.cancel(true)
                }
            }
            19 -> {
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, payload as IronSourceError)
            }
            20 -> {//ConstraintTrackingWorker
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val iArrayWorkSpec = payload as ListenableFuture
                // Under lock c, a set flag d completes f with a RetryResult and ignores the
                // payload future. Otherwise f follows the payload future's outcome.
                synchronized(constraintTrackingWorker.c) {
                    if (constraintTrackingWorker.d) {
                        val tag = WorkerTags.tag
                        constraintTrackingWorker.f.set(RetryResult())
                    } else {
                        constraintTrackingWorker.f.setFuture(iArrayWorkSpec)
                    }
                }
            }
            21 -> {
                val self = target as org.bidon.bidmachine.impl.c_2
                val adParams = payload as org.bidon.bidmachine.a_2
                // e and f are assigned before any failure check. They therefore stay set even when
                // the RTB payload check below returns early.
                self.e = BannerView(adParams.c.applicationContext)
                self.f = adParams.d
                // Setup parameters
                val bidType = adParams.b.bidType
                val builder = BannerRequest.Builder()
                if (bidType == BidType.CPM) {
                    // For only Non-RTB
                    builder.setNetworks("")
                }
                // The size is derived from adParams.d through a helper, and the price floor comes
                // from adParams.a. adParams.e is truncated with toInt() to become the loading
                // timeout. The listener gets both self and bidType so it can tell RTB from CPM
                // loads.
                val request = builder.setSize(org.bidon.bidmachine.ext.b_2.a(adParams.d))
                    .setPriceFloorParams(PriceFloorParams().addPriceFloor(adParams.a))
                    .setCustomParams(CustomParams().addParam("mediation_mode", "bidon"))
                    .setLoadingTimeOut(adParams.e.toInt())
                    .setListener(org.bidon.bidmachine.impl.b_2(self, bidType))
                    // Setup payload
                if (bidType == BidType.RTB) {
                    val response = adParams.f
                    // This expression is null when adParams.f is null or when setBidPayload
                    // returns null. Either case emits LoadFailed with IncorrectAdUnit carrying
                    // demandId and "payload". For example, an RTB bid with f = null emits that
                    // event, and d keeps its previous request. Bid types other than RTB skip this
                    // check and attach no payload.
                    if ((if (response != null) request.setBidPayload(response) else null) == null) {
                        self.emitEvent(
                            AdEvent.LoadFailed(
                                BidonError.IncorrectAdUnit(
                                    self.c.demandId,
                                    "payload"
                                )
                            )
                        )
                        // Leaves run() entirely, so neither build nor request is reached.
                        return
                    }
                }
                // Load ad
                self.d = request.build()
                // The built request is stored in d before it is issued, so d holds it while the
                // load is in progress.
                self.d.request(adParams.c.applicationContext)
            }
            22 -> {
                val bannerAdLoader = target as BannerAdLoader
                var builder = payload as BannerAdRequest.Builder
                // The builder arrives already configured. Only build and load happen on the
                // executing thread.
                bannerAdLoader.loadAd(builder.build())
            }
            23 -> {
                // Ids 23 to 27 forward to helpers and do no work of their own.
                `BannerManager$showAd$1$1`.b(target as BannerManager, payload as BidonError)
            }
            24 -> {
                `BannerManager$showAd$1$2`.a(target as org.bidon.sdk.ads.banner.BannerView, payload as BannerManager)
            }
            25 -> {
                // The argument order is swapped here: the payload View goes first and the target
                // FrameLayout second.
                AdRendererImpl.a(payload as View, target as FrameLayout)
            }
            26 -> {
                InterstitialImpl.a(target as InterstitialImpl, payload as Activity)
            }
            27 -> {
                RewardedImpl.a(target as RewardedImpl, payload as Activity)
            }
            // Reads one int from the target source and then hands it to the payload sink. The read
            // always completes before accept is called.
            28 -> {
                (payload as IntSink).accept((target as IntSource).read())
            }
            else -> {
                // Reached for every id without a branch above, including negative ids and ids
                // above 28.
                val experimentPayload = payload as ExperimentPayload
                val subscriber = target as ExperimentUpdater

                try {
                    Logging.debug(
                        "Updating active experiment: " +
                            experimentPayload.toString()
                    )

                    // The start time in milliseconds is wrapped in a Date. The trigger timeout and
                    // time to live are passed through unchanged.
                    val abtExperimentPayload =
                        ExperimentInfo(
                            experimentPayload.experimentId,
                            experimentPayload.variantId,
                            experimentPayload.triggerEvent,
                            Date(experimentPayload.experimentStartTimeMillis),
                            experimentPayload.triggerTimeoutMillis,
                            experimentPayload.timeToLiveMillis
                        )

                    val abTesting = subscriber.abTesting
                    // An AbtException from any step in this block skips the remaining steps and is
                    // only logged under the FIAM.Headless tag. Other exception types propagate.
                    abTesting.checkAnalytics()
                    ExperimentInfo.validate(abtExperimentPayload.toMap())
                    val abtExperiments = ArrayList<ExperimentInfo>()
                    // A fresh map is built because the validated one is left intact. Validation
                    // ran with triggerEvent present, but the experiment added below is rebuilt
                    // without it. For example, a payload whose triggerEvent is "x" passes validate
                    // with that key, and fromMap then builds the experiment without it.
                    val experimentMap = abtExperimentPayload.toMap()
                    experimentMap.remove("triggerEvent")
                    abtExperiments.add(ExperimentInfo.fromMap(experimentMap))
                    // addExperiments always receives a one-element list.
                    abTesting.addExperiments(abtExperiments)
                } catch (e: AbtException) {
                    Log.e("FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n"
                            + e.message)
                }
            }
        }
    }
}
