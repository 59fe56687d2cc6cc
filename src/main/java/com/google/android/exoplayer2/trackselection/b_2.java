/*
 * Packs many small callbacks into one object: an int selector and two untyped captured values,
 * which each interface method casts to the types its branch expects. One instance can serve as a
 * track-info factory, fullscreen ad bridge, lazy value, listener event or scope callback, but
 * fields of the wrong types make a method fail at its casts. Fields are set once by a constructor
 * and never change, so the object can be handed off and called later. Several methods ignore the
 * selector and always apply one cast.
 */
package com.google.android.exoplayer2.trackselection;

import com.explorestack.protobuf.MessageOrBuilder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.renlarix.sdk.AdController;
import com.renlarix.sdk.fullscreen.BaseContentController;

import io.bidmachine.AdRequest;
import io.bidmachine.ApiRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.P1_2;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.F_2;
import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.n_2;
import io.bidmachine.p_2;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;
import io.sentry.G0;
import io.sentry.H0;
import io.sentry.P_2;
import io.sentry.Z_2;
import io.sentry.android.core.internal.gestures.f_2;
import io.sentry.f0_2;
import io.sentry.f1_2;
import io.sentry.protocol.E_2;
import io.sentry.protocol.t_2;

import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class b_2 implements DefaultTrackSelector.TrackInfo.Factory, AdController.FullscreenAdBridge, LazyValue, ListenerSet.Event, ListenerSet.IterationFinishedEvent, io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory, Z_2, H0 {
    /**
     * Picks the branch in the methods that switch on it: 26 in d, 23 in the media3 create, 2 to 10
     * in get and 12 to 21 except 15 in invoke; any other value takes each method's default branch.
     */
    public final int b;
    /**
     * First captured value; its type depends on the selector, for example an EventTime in the
     * listener cases or a parameters object in both create methods.
     */
    public final Object c;
    /**
     * Second captured value, handed on together with the first, such as a String, an int array or
     * an event payload.
     */
    public final Object d;

    public b_2(int kind, Object first, Object second) {
        this.b = kind;
        this.c = first;
        this.d = second;
    }

    /**
     * Takes the kind last and stores the String in d, where the String-casting branches read it:
     * get kinds 2, 3, 6, 7, 8 and 10, create kind 23 and the com.google create.
     */
    public b_2(String value, Object first, int kind) {
        this.b = kind;
        this.d = value;
        this.c = first;
    }

    /**
     * Kind 26 copies the scope's b and r fields into the AtomicReferences held in c and d, so the
     * caller can read them after this callback returns; every other kind binds the transaction in
     * d.
     */
    @Override
    public void d(G0 scope) {
        switch (this.b) {
            case 26:
                E_2 protocolEntry = scope.b;
                ((AtomicReference) this.c).set(protocolEntry);
                t_2 protocolRecord = scope.r;
                ((AtomicReference) this.d).set(protocolRecord);
                return;
            default:
                f_2 gestureListener = (f_2) this.c;
                P_2 transaction = (P_2) this.d;
                // Locking scope.m makes the null check and the binding one step relative to other
                // code synchronizing on the same object, so two callers cannot both see an empty
                // slot and bind.
                synchronized (scope.m) {
                    if (scope.a == null) {
                        scope.c(transaction);
                    } else {
                        // The transaction already in the scope is kept; the new one is only
                        // reported at debug level through the logger reached from c.
                        gestureListener.d.getLogger().i(f1_2.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
                    }
                }
                return;
        }
    }

    /**
     * Ignores the selector; d must be an f0_2 whose c field is the stream reader tried below.
     */
    @Override
    public Object a() {
        f0_2 objectReader = (f0_2) this.d;
        Object obj = objectReader;
        // Falls back through the reader's value accessors until one succeeds
        try {
            obj = ((io.sentry.vendor.gson.stream.a_2) objectReader.c).V();
        } catch (Exception e) {
            try {
                obj = ((io.sentry.vendor.gson.stream.a_2) objectReader.c).T();
            } catch (Exception e2) {
                // Exceptions from this last attempt are not caught and reach the caller, so obj
                // never keeps its initial value of the reader itself.
                obj = ((io.sentry.vendor.gson.stream.a_2) objectReader.c).Y();
            }
        }
        return obj;
    }

    /**
     * Kind 23 passes d as a String to DefaultTrackSelector.e; any other kind passes d as an int
     * array to f, with c as the parameters in both cases.
     */
    @Override // io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int index, io.bidmachine.media3.common.TrackGroup trackGroup, int[] supportFlags) {
        int kind = this.b;
        return kind != 23 ? io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.f((io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters) this.c, (int[]) this.d, index, trackGroup, supportFlags) : io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.e((io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters) this.c, (String) this.d, index, trackGroup, supportFlags);
    }

    /**
     * Ignores the selector and always reads d as a String, so an instance whose d is not a String
     * fails here with ClassCastException.
     */
    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int index, TrackGroup trackGroup, int[] supportFlags) {
        return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) this.c, (String) this.d, index, trackGroup, supportFlags);
    }


    /**
     * Forwards c as the controller and d as its listener to the static handler, whatever the kind.
     */
    @Override // com.renlarix.sdk.AdController.FullscreenAdBridge
    public void onAdClosed() {
        BaseContentController.a((BaseContentController) this.c, (BaseContentController.ContentListener) this.d);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        // Each kind has its own casts and argument order: kind 2 passes d before c, kind 3 passes
        // c before d. Any kind outside 2 to 10 reaches the default, which expects a d_2 and a
        // BMError, so a kind 26 instance holding AtomicReferences would fail there with
        // ClassCastException.
        switch (this.b) {
            case 2:
                return AdRequest.a((String) this.d, (Double) this.c);
            case 3:
                String str = (String) this.d;
                return AdRequest.d((NetworkConfig) this.c, str);
            case 4:
                p_2 entry = (p_2) this.d;
                return n_2.g((n_2) this.c, entry);
            case 5:
                return ApiRequest.a((Throwable) this.c, (URLConnection) this.d);
            case 6:
                return BidMachine.b((String) this.d, (List) this.c);
            case 7:
                return BidMachineAd.a((BidMachineAd) this.c, (String) this.d);
            case 8:
                return P1_2.a((String) this.d, (MessageOrBuilder) this.c);
            case 9:
                return GAMLoader.e((NetworkAdUnit) this.c, (InternalGAMAd) this.d);
            case 10:
                return F_2.d((F_2) this.c, (String) this.d);
            default:
                return io.bidmachine.displays.d_2.c((io.bidmachine.displays.d_2) this.c, (BMError) this.d);
        }
    }

    /**
     * c always holds the event time and d the payload, handed with the listener to the matching
     * collector method; kind 15 has no case and, like any unmatched kind, takes the default, which
     * treats d as a List.
     */
    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.b) {
            case 12:
                Player.Commands commands = (Player.Commands) this.d;
                DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) this.c, commands, (AnalyticsListener) listener);
                return;
            case 13:
                CueGroup cueGroup = (CueGroup) this.d;
                DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) this.c, cueGroup, (AnalyticsListener) listener);
                return;
            case 14:
                VideoSize videoSize = (VideoSize) this.d;
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) this.c, videoSize, (AnalyticsListener) listener);
                return;
            case 16:
                PlaybackParameters playbackParameters = (PlaybackParameters) this.d;
                DefaultAnalyticsCollector.q0((AnalyticsListener.EventTime) this.c, playbackParameters, (AnalyticsListener) listener);
                return;
            case 17:
                Tracks tracks = (Tracks) this.d;
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.c, tracks, (AnalyticsListener) listener);
                return;
            case 18:
                DeviceInfo deviceInfo = (DeviceInfo) this.d;
                DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) this.c, deviceInfo, (AnalyticsListener) listener);
                return;
            case 19:
                Metadata metadata = (Metadata) this.d;
                DefaultAnalyticsCollector.c((AnalyticsListener.EventTime) this.c, metadata, (AnalyticsListener) listener);
                return;
            case 20:
                io.bidmachine.media3.common.TrackSelectionParameters trackSelectionParameters = (io.bidmachine.media3.common.TrackSelectionParameters) this.d;
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.c, trackSelectionParameters, (AnalyticsListener) listener);
                return;
            case 21:
                AudioAttributes audioAttributes = (AudioAttributes) this.d;
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.c, audioAttributes, (AnalyticsListener) listener);
                return;
            default:
                List list = (List) this.d;
                DefaultAnalyticsCollector.i0((AnalyticsListener.EventTime) this.c, list, (AnalyticsListener) listener);
                return;
        }
    }

    /**
     * Ignores the selector: c is the collector and d the player, passed on with the listener and
     * the flag set this method receives.
     */
    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flagSet) {
        Player player = (Player) this.d;
        DefaultAnalyticsCollector.Z((DefaultAnalyticsCollector) this.c, player, (AnalyticsListener) listener, flagSet);
    }
}
