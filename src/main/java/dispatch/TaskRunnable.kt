/*
 * Packs a deferred call into a Runnable. A constructor stores an integer kind and up to four
 * untyped slots, and run later switches on that kind, casts the slots to the types its branch
 * expects and makes the call. Most kinds forward straight to one static helper, while kinds 1, 2,
 * 3, 13 and 14 carry their own steps for scheduling a transport event, opening a link,
 * rescheduling work and loading or failing an ad. The object holds no other state. A constructor
 * must therefore pair each kind with values of the right types in the right slots, or run fails at
 * the cast.
 */
package dispatch

import adloading.AdLoadCallback
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import app.net.CodeHolder
import app.util2.WorkId
import backends.DecoratingBackend
import callbacks.ScheduleCallback
import com.amazon.aps.shared.util.APSNetworkManager
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.c5
import com.applovin.impl.fc_2
import com.applovin.impl.ka_2
import com.applovin.impl.la_2
import com.applovin.impl.sb_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.H1_2
import com.appodeal.ads.I2_2
import com.appodeal.ads.Z0_2
import com.appodeal.ads.d2_2
import com.appodeal.ads.e3_2
import com.appodeal.ads.i1_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.utils.Log
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A4_2
import com.inmobi.media.Q5_2
import com.inmobi.media.X5_2
import com.inmobi.media.gc_2
import com.ironsource.hq
import com.ironsource.iq
import com.ironsource.oq
import com.my.tracker.obfuscated.f0_2
import com.my.tracker.obfuscated.n0_2
import com.my.tracker.obfuscated.x0_2
import com.my.tracker.obfuscated.x1
import com.my.tracker.obfuscated.z2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.vungle.ads.internal.m0_2
import com.yandex.mobile.ads.impl.ly0
import com.yandex.mobile.ads.impl.n01
import com.yandex.mobile.ads.impl.pq0
import com.yandex.mobile.ads.impl.qf0
import com.yandex.mobile.ads.impl.sz
import common.AppLog
import common.TaskUtils
import holders.ValueHolder
import imaging.ImageLoadListener
import io.sentry.d1_2
import links.LinkNormalizer
import persistence.EventStore
import scheduler.EventScheduler
import tasks.SyncTask
import transport.EventPayload
import transport.TransportTarget
import workconfig.WorkConfig
import workscheduling.SchedulerRunner
import workscheduling.WorkScheduler
import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch of run. Values 0 to 28 each have their own branch, and any other value,
     * negative ones included, reaches the final else branch.
     */
    @JvmField val kind: Int
    /**
     * The four slots have no fixed meaning. Each branch of run decides what type each slot holds,
     * and the constructors do not always fill them in parameter order.
     */
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val second: Any?

    constructor(context: Context?, appId: String?, apiClient: m0_2?, lazy: Lazy<*>?) {
        // Kind 21 stores the app id in third, the client in fourth and the Lazy in second,
        // matching the order in which run passes them to m0_2.c.
        kind = 21
        first = context
        third = appId
        fourth = apiClient
        second = lazy
    }

    constructor(owner: la_2?, entry: ka_2?, payload: Any?, items: List<*>?) {
        // The payload goes to second and the items to fourth, so run's kind 7 branch, which reads
        // first, third, second, fourth, passes them on in parameter order.
        kind = 7
        first = owner
        third = entry
        second = payload
        fourth = items
    }

    // The last parameter is not used.
    constructor(
        adObject: Z0_2?,
        adContext: com.appodeal.ads.context.h_2?,
        params: AdUnitParams?,
        callbackHolder: ValueHolder?,
        adUnit: d2_2?,
    ) {
        // Kind 13 keeps the callback holder in fourth, and run reads it only if the load throws.
        kind = 13
        first = adObject
        second = adContext
        third = params
        fourth = callbackHolder
    }

    /**
     * General form used for every other kind. The caller must place values in exactly the slots
     * and types that the matching branch of run casts, since nothing is checked until run.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun run() {
        // Stays null unless kind 2 finds an activity for the link. A null name means the intent is
        // started without an explicit component.
        var name: ComponentName? = null
        when (kind) {
            0 -> {
                val code = (first as CodeHolder).code
                val scope = fourth as UpdateScope
                (second as ErrorBase).handle(code, third as FeedGroup, scope)
            }
            1 -> {
                val target = second as TransportTarget
                val callback = third as ScheduleCallback
                val event = fourth as EventPayload
                val scheduler = first as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // Backends are looked up by the target's name. A missing one is reported to
                    // the callback as an IllegalArgumentException rather than thrown.
                    val backend = scheduler.backendRegistry.get(target.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + target.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event first, and the SyncTask is built from
                        // the decorated result, not from the original payload.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = SyncTask(scheduler, target, decorated, 3)
                        (guard as EventStore).runCriticalSection(task)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, the decoration or the critical section is
                    // logged and handed to the callback. Callers learn the outcome only through
                    // onSchedule.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            2 -> {
                val uri = third as Uri
                val link = uri.toString()
                // The link is normalized and then parsed. A null result takes the else branch,
                // which logs the original uri and still passes the callback to TaskUtils.execute.
                val resolved = d1_2.x0(LinkNormalizer.normalize(link))
                val callback = fourth as Runnable
                if (resolved != null) {
                    val intent = Intent("android.intent.action.VIEW", resolved)
                    intent.setFlags(268435456)
                    val context = second as Context
                    val list = context.packageManager.queryIntentActivities(intent, 0)
                    if (list.isNotEmpty()) {
                        // Prefer the Play Store if it can handle the link, else the first match.
                        var match: ActivityInfo? = null
                        // For resolvers in the order browser, com.android.vending, other, the loop
                        // stops at the second. For browser, other, match stays null and the first
                        // entry, browser, is used.
                        for (info in list) {
                            if (info.activityInfo.packageName == "com.android.vending") {
                                match = info.activityInfo
                                break
                            }
                        }
                        val activityInfo = match ?: list[0].activityInfo
                        name = ComponentName(activityInfo.packageName, activityInfo.name)
                    }
                    if (name != null) {
                        intent.setComponent(name)
                    } else {
                        val args = arrayOf<Any?>(resolved.toString())
                        AppLog.instance.log("IntentLauncher", "Component not found to handle intent: %s", 4, args)
                    }
                    try {
                        // The callback is submitted before startActivity, so it has already been
                        // passed on even if the launch throws. Failures from either call land in
                        // the same catch and are only logged.
                        TaskUtils.execute(callback)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        val args = arrayOf<Any?>(e.message)
                        AppLog.instance.log("IntentLauncher", "Failed to launch intent: %s", 4, args)
                    }
                } else {
                    val args = arrayOf<Any?>(uri)
                    AppLog.instance.log("IntentLauncher", "Invalid uri: %s", 4, args)
                    TaskUtils.execute(callback)
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = first as List<WorkScheduler>
                // Every scheduler cancels the work's spec id first. Only then is the whole list
                // passed, with the config and database, to SchedulerRunner.schedule.
                for (scheduler in schedulers) {
                    scheduler.cancel((second as WorkId).specId)
                }
                SchedulerRunner.schedule(third as WorkConfig, fourth as WorkDatabase, schedulers)
            }
            // Kinds 4 to 12, 15 to 28 and the else branch only cast the slots and forward them in
            // a single static call, so their behaviour lives in the callee.
            4 -> APSNetworkManager.a(first as APSNetworkManager, second as String, third as String, fourth as String)
            5 -> c5.b(first as c5, second as com.applovin.impl.adview.a_2, third as Activity, fourth as String)
            6 -> fc_2.H(
                first as AppLovinAdViewEventListener,
                second as AppLovinAd,
                third as AppLovinAdView,
                fourth as AppLovinAdViewDisplayErrorCode,
            )
            // Reads the slots as first, third, second, fourth, undoing the swap made by the kind 7
            // constructor.
            7 -> la_2.b(first as la_2, third as ka_2, second, fourth as List<*>)
            8 -> sb_2.a(first as sb_2, third as Context, fourth as AppLovinFullscreenAdViewObserver, second as ViewGroup)
            9 -> com.applovin.impl.sdk.c_2.b(
                first as com.applovin.impl.sdk.c_2,
                second as File,
                third as com.applovin.impl.sdk.c_2.c_3,
                fourth as com.applovin.impl.sdk.c_2.a_2,
            )
            10 -> ImageViewUtils.d(first as com.applovin.impl.sdk.j_2, second as String, third as ImageView, fourth as Uri)
            11 -> com.applovin.impl.v_2.a(
                first as com.applovin.impl.v_2,
                second as com.applovin.impl.v_2.b_2,
                third as String,
                fourth as String,
            )
            12 -> i1_2.a(first as ContextProvider, second as d2_2, third as I2_2, fourth as AdNetworkInitializationListener)
            13 -> {
                val adContext = second as com.appodeal.ads.context.h_2
                val params = third as AdUnitParams
                val adObject = first as Z0_2
                try {
                    val handler = H1_2.a
                    // Renames the current thread for the load. Nothing here restores the previous
                    // name afterwards.
                    Thread.currentThread().name = "ApdAdObjectLoad"
                    adObject.f.load(adContext, adObject.g, params, adObject.h)
                } catch (e: Throwable) {
                    // The callback is fetched from its holder only on failure. A JSONException is
                    // reported as IncorrectAdunit, and every other Throwable, errors included, as
                    // InternalError.
                    val loadCallback = (fourth as ValueHolder).value as AdLoadCallback
                    Log.log(e)
                    loadCallback.onLoadFailed(if (e is JSONException) LoadingError.IncorrectAdunit else LoadingError.InternalError)
                }
            }
            14 -> {
                val notifier = first as e3_2
                val handler = H1_2.a
                // Unlike kind 13, this branch has no try, so an exception from the notifier leaves
                // run and reaches whichever thread executes this task.
                Thread.currentThread().name = "ApdNotifyAdLoadFailed"
                notifier.a.l(second as d2_2, third as Z0_2)
            }
            15 -> MediaSourceEventListener.EventDispatcher.d(
                first as MediaSourceEventListener.EventDispatcher,
                second as MediaSourceEventListener,
                third as MediaSource.MediaPeriodId,
                fourth as MediaLoadData,
            )
            16 -> oq.i(first as Context, second as hq, third as iq, fourth as Context)
            17 -> n0_2.h(first as ArrayList<*>, second as String, third as n0_2.b_2, fourth as Context)
            18 -> x0_2.b(first as Context, second as z2_2, third as f0_2, fourth as x1)
            19 -> PersonalizeApiClient.a(
                first as PersonalizeApiClient,
                second as PersonalizeApiClient.OnCompleteListener,
                third as PersonalizeRequest,
                fourth as String,
            )
            20 -> PersonalizeApiClient.c(
                first as PersonalizeApiClient,
                second as PersonalizeApiClient.OnCompleteListener,
                third as PersonalizeRequest,
                fourth as PersonalizeResponse,
            )
            // Reads first, third, fourth, second, undoing the slot order chosen by the kind 21
            // constructor.
            21 -> m0_2.c(first as Context, third as String, fourth as m0_2, second as Lazy<*>)
            22 -> com.vungle.ads.internal.load.e_2.a(
                first as File,
                second as com.vungle.ads.internal.load.e_2,
                third as com.vungle.ads.internal.downloader.n_2,
                fourth as com.vungle.ads.internal.load.i,
            )
            23 -> com.vungle.ads.internal.load.n_2.a(
                first as com.vungle.ads.internal.load.l_2,
                second as com.vungle.ads.internal.util.y_2,
                third as com.vungle.ads.internal.downloader.o_2,
                fourth as com.vungle.ads.internal.executor.l_2,
            )
            24 -> ly0.b(first as Context, second as pq0, third as ly0.a_2, fourth as ly0)
            25 -> n01.a_2.a_3.b(first as n01, second as n01.a_2.a_3, third as qf0, fourth as n01.a_2)
            // Kinds 26 and 27 take the same types in the first three slots. They differ only in
            // whether fourth holds an ImageLoadListener or an ImageView.
            26 -> sz.e(first as Ref.ObjectRef<*>, second as sz, third as String, fourth as ImageLoadListener)
            27 -> sz.g(first as Ref.ObjectRef<*>, second as sz, third as String, fourth as ImageView)
            28 -> X5_2.a(first as X5_2, second as Context, third as String, fourth as Q5_2)
            else -> com.inmobi.media.fc_2.b(
                first as com.inmobi.media.h_2,
                second as AdConfig,
                third as gc_2,
                fourth as A4_2,
            )
        }
    }
}
