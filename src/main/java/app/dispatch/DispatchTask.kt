/*
 * Defers one of several calls until a thread runs it, holding five untyped arguments plus an
 * integer that picks the branch. run() casts each stored argument by position to the type its
 * branch expects, so a wrong type for the chosen kind fails with ClassCastException only when the
 * task runs. Most branches pass all five values straight to a static method. Kind 0, kind 8 and
 * the default branch do their own work: releasing an audio track and cutting a shared counter of
 * pending releases, snapshotting a view tree for a waiting thread, and building and loading a
 * banner ad view.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import audio.AudioTrackListener

import com.applovin.adview.AppLovinAdView
import com.applovin.impl.P3_2
import com.applovin.impl.he_2
import com.applovin.impl.ka_2
import com.applovin.impl.la_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.x4_2
import com.applovin.sdk.AppLovinAdSize
import com.inmobi.media.N1_2
import com.inmobi.media.S1_2
import com.inmobi.media.T1_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.vungle.ads.L0_2

import io.bidmachine.unified.UnifiedBannerAdCallback
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

import sync.ConcurrencyConfig

/**
 * Runnable whose [kind] selects which deferred call runs with the five stored arguments.
 */
class DispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {

    /**
     * Takes the Handler in fourth position but stores it as third and the request as fourth, with
     * kind fixed at 4; branch 4 swaps them back, so the callee receives client, string, request,
     * handler, listener in that order.
     */
    constructor(
        first: PersonalizeApiClient,
        second: String?,
        fourth: PersonalizeRequest,
        third: Handler?,
        fifth: PersonalizeApiClient.OnCompleteListener
    ) : this(first, second, third, fourth, fifth, 4)

    override fun run() {
        when (kind) {
            // Kind 0 flushes and releases the AudioTrack, and its cleanup runs in finally, so
            // notification and the counter update still happen if flush or release throws.
            0 -> {
                val target = first as AudioTrack
                val callback = second as AudioTrackListener?
                val handler = third as Handler?
                val audioSpec = fourth as AudioTrackConfig?
                val pool = fifth as ConcurrencyConfig
                try {
                    target.flush()
                    target.release()
                } finally {
                    // The callback is posted only while the handler's looper thread is still
                    // alive, so no task is queued to a thread that has ended.
                    if (callback != null && handler!!.looper.thread.isAlive) {
                        handler.post(CallbackTask(1, callback, audioSpec))
                    }
                    pool.signal()
                    // The lock makes the decrement and the zero check one step across concurrent
                    // release tasks, so only one task shuts the executor down. For example, with
                    // two pending releases the first task leaves the count at 1 and the second
                    // leaves it at 0, then shuts down and clears the executor.
                    synchronized(AudioSink.releaseExecutorLock) {
                        AudioSink.pendingReleaseCount--
                        if (AudioSink.pendingReleaseCount == 0) {
                            AudioSink.releaseExecutor.shutdown()
                            AudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            // Kinds 1 to 7 do no work of their own and forward the five arguments in stored order,
            // except kind 4.
            1 -> {
                la_2.a(
                    first as la_2,
                    second as String,
                    third as ka_2,
                    fourth,
                    fifth as JSONObject
                )
            }
            2 -> {
                MediationServiceImpl.h(
                    first as MediationServiceImpl,
                    second as he_2,
                    third as com.applovin.impl.mediation.g_2,
                    fourth as Activity,
                    fifth as com.applovin.impl.mediation.ads.a_2.a_3
                )
            }
            3 -> {
                x4_2.i(
                    first as x4_2,
                    second as View,
                    third as FrameLayout,
                    fourth as ViewTreeObserver,
                    fifth as P3_2
                )
            }
            4 -> {
                PersonalizeApiClient.b(
                    first as PersonalizeApiClient,
                    second as String?,
                    fourth as PersonalizeRequest,
                    third as Handler?,
                    fifth as PersonalizeApiClient.OnCompleteListener
                )
            }
            5 -> {
                com.vungle.ads.k_2.a(
                    first as com.vungle.ads.internal.protos.g_2,
                    second as String,
                    third as String,
                    fourth as String,
                    fifth as String
                )
            }
            6 -> {
                S1_2.a(
                    first as S1_2,
                    second as N1_2,
                    third as Handler,
                    fourth as T1_2,
                    fifth as WebView
                )
            }
            7 -> {
                io.bidmachine.ads.networks.vungle.e_2.b(
                    first as io.bidmachine.ads.networks.vungle.e_2,
                    second as UnifiedBannerAdCallback,
                    third as Context,
                    fourth as io.bidmachine.ads.networks.vungle.k_2,
                    fifth as L0_2
                )
            }
            // Kind 8 builds a hierarchy with a single root node made from the view, fills in the
            // nodes beneath it using the root frames list, and hands the result to another thread
            // through the reference and the latch.
            8 -> {
                val atomicReference = first as AtomicReference<Any?>
                val view = second as View
                val rootFrames = third as List<Any?>
                val latch = fourth as CountDownLatch
                try {
                    val list = ArrayList<ViewHierarchyNode>(1)
                    val hierarchy = ViewHierarchy("android_view_system", list)
                    val root = ViewHierarchyEventProcessor.e(view)
                    list.add(root)
                    ViewHierarchyEventProcessor.d(view, root, rootFrames)
                    // The result is set before countDown, so a thread released by the latch reads
                    // the finished hierarchy.
                    atomicReference.set(hierarchy)
                    latch.countDown()
                } catch (e: Throwable) {
                    // The logger is cast only here, so fifth is needed only when building the
                    // hierarchy throws.
                    val logger = fifth as ILogger
                    val level = SentryLevel.ERROR
                    val message = "Failed to process view hierarchy."
                    logger.log(level, message, e)
                }
            }
            else -> {
                val impl = first as org.bidon.applovin.impl.e_2
                val adSize = second as AppLovinAdSize
                val zoneId = third as String
                val adParams = fourth as org.bidon.applovin.c_2
                val loadListener = fifth as org.bidon.applovin.impl.d_2
                val applicationContext = adParams.a.applicationContext
                val appLovinSdk = impl.a_5
                val appLovinAdView = AppLovinAdView(appLovinSdk, adSize, zoneId, applicationContext)
                // The same listener object from impl.g receives both click and display events.
                appLovinAdView.setAdClickListener(impl.g.getValue() as org.bidon.applovin.impl.c_2)
                appLovinAdView.setAdDisplayListener(impl.g.getValue() as org.bidon.applovin.impl.c_2)
                impl.d = appLovinAdView
                // The load listener is attached last, right before loadNextAd, after the view has
                // already been stored on impl.
                appLovinAdView.setAdLoadListener(loadListener)
                appLovinAdView.loadNextAd()
            }
        }
    }
}
