/*
 * Packs many deferred actions into one Runnable: the kind fixed at construction selects the branch
 * that run() executes, and four untyped slots carry that branch's arguments. Each constructor
 * places its arguments in a slot order that the matching branch casts back, so a slot holding the
 * wrong type fails only when run() executes, not when the object is built. Most branches forward
 * to one method; the screenshot, replay capture, banner, ad load and SDK initialization branches
 * do their work inline.
 */
package app.callbacks

import ads.Ad
import ads.UpdateResult
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.bidding.AdController
import app.bidding.BannerViewInfo
import app.bidding.CrashHandler
import app.bidding.Logger2
import app.bidding.SdkComponents
import app.bidding.SdkRegistry
import app.util2.ErrorEvent
import com.inmobi.media.m7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.my.target.kb_2
import com.my.target.r5_2
import com.my.target.x2_2
import errors.ErrorCode
import io.appmetrica.analytics.impl.E0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.ContextProvider
import io.bidmachine.ads.networks.amazon.l_2
import io.bidmachine.ads.networks.amazon.m_2
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener
import io.bidmachine.unified.UnifiedBannerAdCallback
import io.bidmachine.unified.UnifiedFullscreenAdCallback
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.models.BidType
import org.json.JSONObject

/**
 * Slots are named only by position, and which argument lands in which slot depends on the
 * constructor used.
 */
class TaskRunnable private constructor(
    val kind: Int,
    val tertiary: Any?,
    val extra: Any?,
    val primary: Any?,
    val secondary: Any?
) : Runnable {

    /**
     * Kind 1 layout: accountId goes to tertiary, consent to extra, context to primary and listener
     * to secondary, which is exactly how branch 1 reads them.
     */
    constructor(
        context: Context, listener: SdkInitializationListener, accountId: String, consent: JSONObject
    ) : this(1, accountId, consent, context, listener)

    /**
     * Kind 8 layout: id goes to tertiary, config to extra, adapter to primary and listener to
     * secondary.
     */
    constructor(
        adapter: IronSourceNativeAdAdapter,
        config: JSONObject,
        listener: NativeAdSmashListener,
        id: String
    ) : this(8, id, config, adapter, listener)

    /**
     * The caller picks the kind; id goes to tertiary, context to extra, owner to primary and
     * callback to secondary, which is the layout that branch 13 and the fallback branch read.
     */
    constructor(owner: r5_2, id: String, callback: r5_2.a_2, context: Context, kind: Int) : this(kind, id, context, owner, callback)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, first, fourth, second, third)

    /**
     * firstText goes to tertiary, secondText to primary, first to secondary and second to extra;
     * the next constructor produces the same layout from a different parameter order.
     */
    constructor(first: Any?, second: Any?, firstText: String, secondText: String, kind: Int) : this(kind, firstText, second, secondText, first)

    constructor(first: Any?, firstText: String, secondText: String, second: Any?, kind: Int) : this(kind, firstText, second, secondText, first)

    constructor(text: String, media: m7_2, json: JSONObject, tag: String) : this(0, text, json, tag, media)

    /**
     * The casts sit outside every try block, so a slot of the wrong type throws straight out of
     * run().
     */
    override fun run() {
        when (kind) {
            0 -> m7_2.a(
                tertiary as String, secondary as m7_2,
                extra as JSONObject, primary as String
            )

            1 -> InMobiSdk.a(
                primary as Context,
                secondary as SdkInitializationListener,
                tertiary as String, extra as JSONObject
            )

            // Only this branch casts a slot to a nullable type, so extra may be null here; every
            // other cast targets a non-null type and throws on null.
            2 -> E0_2.a(
                secondary as E0_2,
                tertiary as String,
                primary as String,
                extra as PluginErrorDetails?
            )

            3 -> io.bidmachine.ads.networks.amazon.g_2.a(
                tertiary as io.bidmachine.ads.networks.amazon.g_2,
                primary as UnifiedBannerAdCallback,
                secondary as ContextProvider,
                extra as m_2
            )

            4 -> l_2.a(
                tertiary as l_2,
                primary as ContextProvider,
                secondary as UnifiedFullscreenAdCallback,
                extra as m_2
            )

            5 -> MediaSourceEventListener.EventDispatcher.e(
                tertiary as MediaSourceEventListener.EventDispatcher,
                primary as MediaSourceEventListener,
                secondary as MediaSource.MediaPeriodId,
                extra as MediaLoadData
            )

            // Renders the view onto the canvas; a draw failure is logged at ERROR and swallowed
            // rather than rethrown.
            6 -> {
                tertiary as View
                primary as Canvas
                secondary as ILogger
                extra as CountDownLatch

                try {
                    tertiary.draw(primary)
                } catch (e: Throwable) {
                    secondary.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", e)
                } finally {
                    // Counting down in finally releases a thread waiting on the latch even when
                    // draw throws.
                    extra.countDown()
                }
            }

            // Starts an asynchronous copy of the window into the bitmap; exceptions thrown by the
            // request itself are logged as warnings and do not propagate.
            7 -> {
                primary as Window
                extra as View
                tertiary as io.sentry.android.replay.q_2
                secondary as Bitmap

                try {
                    tertiary.n.set(false)

                    // The copy result arrives later through the listener built from tertiary, the
                    // bitmap and the view, and runs on the supplied handler.
                    PixelCopy.request(
                        primary,
                        secondary,
                        io.sentry.android.replay.o_2(tertiary, secondary, extra),
                        tertiary.d.c as Handler
                    )
                } catch (e: Throwable) {
                    tertiary.c.logger.log(
                        SentryLevel.WARNING,
                        "Failed to capture replay recording",
                        e
                    )
                    // No copy result will arrive on this path, so the bitmap's memory is freed
                    // here and the bitmap must not be used afterwards.
                    secondary.recycle()
                }
            }

            8 -> IronSourceNativeAdAdapter.a(
                primary as IronSourceNativeAdAdapter,
                extra as JSONObject, secondary as NativeAdSmashListener,
                tertiary as String
            )

            9 -> LevelPlayNativeAd.b(
                tertiary as LevelPlayNativeAd,
                primary as AdapterNativeAdData,
                secondary as AdapterNativeAdViewBinder,
                extra as AdInfo
            )

            // Builds a Mintegral banner, stores the view and its size on the extra object,
            // initializes it with the two string slots, then loads it either directly or from a
            // bid payload.
            10 -> {
                secondary as org.bidon.mintegral.f_2
                (extra as org.bidon.mintegral.impl.c_2).apply {
                    val bannerAd = MBBannerView(secondary.a.applicationContext)

                    this.c = bannerAd

                    // Fixed formats map to 320x50, 728x90 and 300x250; because this when is an
                    // expression, adding a new BannerFormat value requires a branch here before
                    // the code compiles.
                    val sz = when (secondary.b) {
                        BannerFormat.Banner -> BannerSize(4, 320, 50)
                        BannerFormat.LeaderBoard -> BannerSize(5, 728, 90)
                        BannerFormat.MRec -> BannerSize(2, 300, 250)
                        // Adaptive does not measure the screen: tablets get 728x90 and every other
                        // device gets 320x50.
                        BannerFormat.Adaptive -> if (DeviceInfo.isTablet()) {
                            BannerSize(5, 728, 90)
                        } else {
                            BannerSize(4, 320, 50)
                        }
                    }

                    this.d = sz
                    bannerAd.init(sz, tertiary as String, primary as String)
                    bannerAd.setAllowShowCloseBtn(false)
                    bannerAd.setRefreshTime(0)
                    bannerAd.setBannerAdListener(org.bidon.mintegral.impl.b_2(this, secondary))

                    // CPM units load without a payload; every other bid type needs the payload
                    // held by secondary.
                    if (secondary.c.bidType == BidType.CPM) {
                        bannerAd.load()
                    } else {
                        val payload = secondary.g

                        // A missing payload is reported as LoadFailed naming the payload field,
                        // and nothing is loaded, although the created view stays stored.
                        if (payload == null) {
                            emitEvent(
                                AdEvent.LoadFailed(
                                    BidonError.IncorrectAdUnit(
                                        b.demandId,
                                        "payload"
                                    )
                                )
                            )
                        } else {
                            bannerAd.loadFromBid(payload)
                        }
                    }
                }
            }

            11 -> {
                secondary as Ad
                extra as AdController

                // An UpdateResult ad is also cast to ViewGroup, so it must be a view, otherwise
                // this throws ClassCastException before any load starts.
                if (secondary is UpdateResult) {
                    extra.adLoader.load(
                        tertiary as String, extra, primary as String,
                        BannerViewInfo(secondary as ViewGroup, secondary.bannerWidth, secondary.bannerHeight)
                    )
                } else {
                    // Non-banner ads pass null view info.
                    extra.adLoader.load(tertiary as String, extra, primary as String, null)
                }
            }

            // Initializes the Chartboost SDK in three steps: identity data is prepared, the app
            // context is registered, and initialization then runs under the initializer lock.
            12 -> {
                secondary as SdkComponents
                tertiary as String
                primary as String
                extra as org.bidon.chartboost.a_2

                try {
                    // The pause and the identity steps are best effort: any Exception here,
                    // including an interrupted sleep, is logged at debug level and setup
                    // continues.
                    Thread.sleep(100)

                    if (secondary.identityProvider.identifier == null) {
                        secondary.identityProvider.loadIdentifier()
                    }

                    if (secondary.identityProvider.trackingInfo.value.get() == null) {
                        secondary.identityProvider.refreshTrackingInfo(secondary.identityProvider.appContext)
                    }
                } catch (e: Exception) {
                    Logger2.debug("startIdentity error $e", null)
                }

                SdkRegistry.instance.register(secondary.appContext)

                secondary.apply {
                    // Holding the initializer lock makes the isInitializing check and its update a
                    // single step for runs of this branch that share the initializer.
                    synchronized(initializer) {
                        try {
                            CrashHandler.instance.apply {
                                val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                                Thread.setDefaultUncaughtExceptionHandler(
                                    io.sentry.android.core.internal.util.h_2(defaultHandler, 1))
                            }
                            // The callback is queued before the in-progress check, so even a call
                            // that returns early below leaves its callback in pendingCallbacks.
                            initializer.pendingCallbacks.add(AtomicReference(extra))

                            val sdk = initializer

                            if (sdk.isInitializing) {
                                Logger2.error("Initialization already in progress", null)
                                // Returns from run() itself and releases the lock.
                                return
                            }

                            // A launch count above 1 clears isFirstLaunch; at 0 or 1 the flag
                            // keeps its previous value.
                            if (sdk.launchCounter.count > 1) {
                                sdk.isFirstLaunch = false
                            }
                            sdk.isInitializing = true

                            sdk.prepare()

                            // When prepare() leaves the SDK already initialized, success is
                            // reported with a null result and no new initialization starts.
                            if (sdk.isInitialized) {
                                sdk.notifyResult(null)
                                sdk.isInitialized = true
                                sdk.onInitialized()
                            } else {
                                sdk.initialize(
                                    tertiary, primary
                                )
                            }

                            // The warning is logged only when no coppa entry is stored and the SDK
                            // is still not marked initialized at this point.
                            if (sdk.privacyStore.get("coppa") == null && !sdk.isInitialized) {
                                Logger2.warn("COPPA is not set. If this app is child directed, please use ´addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)´ to set the correct value.")
                            }
                        } catch (e: Exception) {
                            // Any Exception in this block, including one from initialize(), is
                            // logged and reported through notifyResult as an INTERNAL error.
                            Logger2.error("Cannot initialize Chartboost sdk due to internal error", e)

                            initializer.notifyResult(
                                ErrorEvent(
                                    25,
                                    ErrorCode.INTERNAL,
                                    e
                                )
                            )
                        }
                    }
                }
            }

            // Kind 13 and every unlisted kind read the same slot layout as the r5_2 constructor;
            // only the type that primary is cast to differs.
            13 -> kb_2.b(
                primary as kb_2,
                tertiary as String,
                secondary as r5_2.a_2,
                extra as Context
            )

            else -> (primary as x2_2).a(
                tertiary as String,
                secondary as r5_2.a_2,
                extra as Context
            )
        }
    }
}
