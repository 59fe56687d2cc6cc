/*
 * Forwards callbacks from many interfaces to the receiver c, and b picks the branch where one
 * method serves more than one case. Most overrides ignore b and always cast c to one type, so an
 * instance only works through the interface that matches the receiver it was built with. The
 * larger branches handle campaign fetch responses, by collecting trigger event names or marking a
 * test device. Others copy session and replay data out of a G0 scope, or push a new user to the
 * scope's observers.
 */
package io.bidmachine.media3.exoplayer.video

import android.content.Context
import android.text.TextUtils
import android.view.Display

import androidx.lifecycle.V_2

import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.my.target.InstreamResearch
import com.my.target.a1_2
import com.my.target.a8_2
import com.my.target.c5
import com.my.target.common.MyTargetActivity
import com.my.target.d5_2
import com.my.target.p3_2
import com.my.target.r3_2
import com.my.target.y2_2
import com.my.target.z0_2
import com.my.target.zb_2

import io.bidmachine.media3.decoder.DecoderOutputBuffer
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor
import io.bidmachine.media3.extractor.mp4.Track
import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.utils.lazy.LazyValue
import io.sentry.F0_2
import io.sentry.G0
import io.sentry.G1_2
import io.sentry.H0
import io.sentry.I1_2
import io.sentry.android.core.H_2

import java.util.Date
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import m6.F_2

import org.bidon.sdk.adapter.AdEvent

import app.bidding.j1_2

import app.actions2.A_2

import w6.G_2
import w6.S_2

import z5.N_2

class k_2(receiver: Any?, kind: Int) : VideoFrameReleaseHelper.DisplayHelper.Listener, y5.h_2, DecoderOutputBuffer.Owner<DecoderOutputBuffer>, LazyValue<Any?>, H0, io.sentry.util.b_2, F0_2, u0.c_2, lg.b_2, O5.e_2, InneractiveFullScreenAdRewardedListener, OnSuccessListener<Any?>, androidx.swiperefreshlayout.widget.h_2, ff.t_2, B6.a_2, p3_2.b_2, z0_2.a_2, y2_2.b_2, c5.b_2, zb_2.d_2, com.my.target.d_2.a_2 {

    /**
     * Read only by a(), accept, apply, b(container) and d; the other overrides behave the same for
     * every code.
     */
    @JvmField
    val b: Int = kind

    /**
     * The receiver given at construction; each override casts it to the type it needs.
     */
    @JvmField
    val c: Any? = receiver

    /**
     * self is dropped, and navController becomes the receiver with kind 20.
     */
    constructor(self: ve.g_2?, navController: pe.p_2?) : this(navController, 20)

    /**
     * Code 25 calls a1_2.a(); any other code finishes the MyTargetActivity.
     */
    override fun a() {
        if (b == 25) {
            (c as a1_2).a()
            return
        }
        (c as MyTargetActivity).finish()
    }

    override fun get(): Any? {
        return VideoPlayerActivity.a(c as VideoPlayerActivity)
    }

    /**
     * Code 12 forwards a sample to N_2, 13 builds and shows a message, 21 collects campaign
     * trigger events, and any other code runs the fresh-install and test-device check.
     */
    override fun accept(o: Any?) {
        when (b){
            12 -> {
                val sample = o as m1.a_2
                (c as N_2).a(sample)
                return
            }
            13 -> {
                val result = o as A6.n_2
                val owner = c as F_2
                val listener = owner.c
                // With no listener set, the result is dropped and nothing is shown.
                if (listener != null) {
                    val message = result.a
                    val factory = owner.a
                    val f = factory.f
                    val g = factory.g
                    val label = result.b
                    listener.displayMessage(message, j1_2(factory.a, factory.b, factory.c, factory.d, factory.e, f, g, message, label))
                }
                return
            }
            21 -> {
                val response = o as FetchEligibleCampaignsResponse
                val manager = c as w6.b_2
                // The HashSet removes duplicate names across messages, and empty names are
                // skipped, so each distinct non-empty event name appears once.
                val set = HashSet<String>()
                val iterator = response.getMessagesList().iterator()
                while (iterator.hasNext()) {
                    for (condition in iterator.next().getTriggeringConditionsList()) {
                        if (!TextUtils.isEmpty(condition.getEvent().getName())) {
                            set.add(condition.getEvent().getName())
                        }
                    }
                }
                // The warning is logged only when more than 50 distinct names were collected, for
                // example 51.
                if (set.size > 50) {
                    G5.b_2.z("Too many contextual triggers defined - limiting to 50")
                }
                G5.b_2.y("Updating contextual triggers for the following analytics events: " + set)
                manager.c.l(set)
                return
            }
            else -> {
                val response = o as FetchEligibleCampaignsResponse
                val state = c as S_2
                // Once the device is flagged as a test device, later responses do nothing here.
                if (!state.b) {
                    val isFreshInstall = state.c
                    val store = state.a
                    // The short-circuit means d counts only while the fresh-install flag is set.
                    // The response that takes d from 4 to 5 clears the flag and stores false.
                    if (isFreshInstall && ++state.d >= 5) {
                        state.c = false
                        store.a("fresh_install", false)
                    }
                    val iterator = response.getMessagesList().iterator()
                    // Scans up to the first test campaign. If there is none, it returns without
                    // flagging; if one is found, b becomes true and the flag is stored.
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                    } while (!iterator.next().getIsTestCampaign())
                    state.b = true
                    store.a("test_device", true)
                    G5.b_2.z("Setting this device as a test device")
                }
                return
            }
        }
    }

    /**
     * Code 1 lets the FragmentedMp4Extractor modify the Track; any other code returns the argument
     * cast to q_2.
     */
    override fun apply(param: Any?): Any? {
        if (b == 1) {
            return (c as FragmentedMp4Extractor).modifyTrack(param as Track)
        }
        return param as j1.q_2
    }

    /**
     * Code 14 builds the component through the in-app messaging registrar, and any other code
     * through the display registrar.
     */
    override fun b(container: j8.f_2): Any? {
        if (b == 14) {
            return FirebaseInAppMessagingRegistrar.a(c as FirebaseInAppMessagingRegistrar, container)
        }
        return FirebaseInAppMessagingDisplayRegistrar.a(c as FirebaseInAppMessagingDisplayRegistrar, container)
    }

    /**
     * Ignores the ad spot argument. No reward event is sent when getAd() returns null.
     */
    override fun onAdRewarded(inneractiveAdSpot: InneractiveAdSpot?) {
        val listener = c as org.bidon.dtexchange.impl.l_2
        val ad = listener.b.getAd()
        if (ad != null) {
            listener.emitEvent(AdEvent.OnReward(ad, null))
        }
    }

    override fun onSuccess(result: Any?) {
        (c as ic.f_2).invoke(result)
    }

    override fun a(value: Boolean) {
        (c as a8_2).a(value)
    }

    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        (c as io.bidmachine.media3.extractor.text.cea.i).releaseOutputBuffer(outputBuffer as io.bidmachine.media3.extractor.text.cea.h_2)
    }

    /**
     * Code 4 records a start time, 5 sets a session flag, 6 may call p0.a(), 7 passes the replay
     * id to p0, and any other code also stores a screen name.
     */
    override fun d(p0: G0) {
        if (b != 4){
            if (b != 5){
                if (b != 6){
                    if (b != 7){
                        val strategy: io.sentry.android.replay.capture.e_2 = c as io.sentry.android.replay.capture.r_2
                        p0.b(strategy.h())
                        val screen = p0.c
                        // screenName is null when p0.c is null; otherwise it is derived from the
                        // screen through ii.g_2.G0.
                        val screenName = if (screen != null) ii.g_2.G0('.', screen, screen) else null
                        val property = io.sentry.android.replay.capture.e_2.r[2]
                        // Writes l through its property delegate, with the third entry of r as the
                        // property.
                        strategy.l.setValue(strategy, property, screenName)
                        return
                    }
                    val strategy: io.sentry.android.replay.capture.e_2 = c as io.sentry.android.replay.capture.i
                    p0.b(strategy.h())
                    return
                }
                val detector = c as io.sentry.android.core.internal.gestures.f_2
                // Holding the lock on p0.m makes the comparison and the call to p0.a() one step;
                // p0.a() runs only when p0.a equals detector.g.
                synchronized(p0.m) {
                    if (p0.a == detector.g) {
                        p0.a()
                    }
                }
                return
            }
            val session = c as AtomicBoolean
            val current = p0.k
            if (current != null) {
                val start = current.b
                // The flag is set only when p0.k exists and its b is non-null, because the clone
                // is non-null exactly when b is.
                if ((start?.clone() as Date?) != null) {
                    session.set(true)
                }
            }
            return
        }
        val tracker = c as H_2
        // Records only while b is still 0, so the first scope that carries a start date wins and
        // later calls leave b and c alone. b gets the time in milliseconds since the epoch.
        if (tracker.b.get() == 0L) {
            val current = p0.k
            if (current != null) {
                val start = current.b
                if ((start?.clone() as Date?) != null) {
                    val latest = current.b
                    tracker.b.set((latest?.clone() as Date?)!!.time)
                    tracker.c.set(true)
                }
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(c as VideoFrameReleaseHelper, display)
    }

    /**
     * The argument is unused. A new a_2(6) replaces scope.q, and its c and d build a G1_2 with
     * "default" and k set to "auto". Each scope observer then receives that user and the scope.
     */
    override fun a(value: com.appodeal.ads.adapters.mintegral.banner.a_2) {
        val snapshot = com.appodeal.ads.adapters.mintegral.banner.a_2(6)
        val scope: G0 = c as G0
        scope.q = snapshot
        val user: G1_2 = G1_2(
            snapshot.c as io.sentry.protocol.t_2,
            snapshot.d as I1_2,
            "default",
            null,
            null
        )
        user.k = "auto"
        for (observer in scope.j.getScopeObservers()) {
            observer.b(user, scope)
        }
    }

    override fun g(): Any? {
        return (c as io.sentry.cache.b_2).b.getSerializer()
    }

    override fun a(context: Context) {
        (c as d5_2).a(context)
    }

    /**
     * Stores the provider's current value in the holder, replacing the previous one.
     */
    override fun c(provider: B6.b_2) {
        val holder = c as G_2
        holder.a = provider.get()
    }

    /**
     * Takes the view model from the fragment and passes V_2.i of it, together with a new A_2 for
     * that view model, to ki.A_2.x.
     */
    override fun e() {
        val fragment = c as ub.g_2
        val viewModel = fragment.l()
        ki.A_2.x(V_2.i(viewModel), null, 0, A_2(viewModel, null), 3)
    }

    override fun a(entry: com.my.target.t_2, info: com.my.target.m_2) {
        (c as InstreamResearch).a(entry as r3_2, info)
    }

    override fun c() {
        (c as c5).b()
    }
}
