/*
 * One class that serves four callback roles, with the int kind choosing which Bundleable
 * fromBundle rebuilds. fromBundle passes the bundle to the method listed for that kind. get,
 * getDebugPreviewSurfaceView and invoke ignore kind, and each delegates to a single fixed call.
 */
package io.bidmachine.core;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.ColorInfo;
import io.bidmachine.media3.common.DebugViewProvider;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.HeartRating;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.PercentageRating;
import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.Rating;
import io.bidmachine.media3.common.StarRating;
import io.bidmachine.media3.common.StreamKey;
import io.bidmachine.media3.common.ThumbRating;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.g_2;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

public final class BundleableCreator implements LazyValue, Bundleable.Creator, DebugViewProvider, ListenerSet.Event {
    /**
     * Selector read only by fromBundle; it is fixed at construction, so one instance always
     * rebuilds the same type.
     */
    public final int kind;

    public BundleableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Each call goes to Utils.createLazyValue; kind plays no part here.
        return Utils.createLazyValue();
    }

    @Nullable
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The default label sits between cases 4 and 6 but still catches every unlisted value, so
        // kind 5, 25, 0, negatives and anything above 28 all reach Timeline.Period.a. For example,
        // kind 25 has no case and yields a Timeline.Period result, while kind 24 goes to Rating.a.
        switch (kind) {
            case 1:
                return AdPlaybackState.a(bundle);
            case 2:
                return AdPlaybackState.AdGroup.a(bundle);
            case 3:
                return AudioAttributes.a(bundle);
            case 4:
                return ColorInfo.a(bundle);
            default:
                return Timeline.Period.a(bundle);
            case 6:
                return DeviceInfo.a(bundle);
            case 7:
                return Format.a(bundle);
            case 8:
                return HeartRating.b(bundle);
            case 9:
                return MediaItem.a(bundle);
            case 10:
                return MediaItem.AdsConfiguration.a(bundle);
            case 11:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 12:
                return MediaItem.DrmConfiguration.a(bundle);
            case 13:
                return MediaItem.LiveConfiguration.a(bundle);
            case 14:
                return StreamKey.fromBundle(bundle);
            case 15:
                return MediaItem.LocalConfiguration.a(bundle);
            case 16:
                return MediaItem.RequestMetadata.a(bundle);
            case 17:
                return MediaItem.SubtitleConfiguration.a(bundle);
            case 18:
                return MediaMetadata.a(bundle);
            case 19:
                return PercentageRating.b(bundle);
            case 20:
                // Unlike the other kinds, this one builds a new PlaybackException directly from
                // the bundle instead of calling a static method.
                return new PlaybackException(bundle);
            case 21:
                return PlaybackParameters.a(bundle);
            case 22:
                return Player.Commands.a(bundle);
            case 23:
                return Player.PositionInfo.a(bundle);
            case 24:
                return Rating.a(bundle);
            case 26:
                return StarRating.b(bundle);
            case 27:
                return ThumbRating.b(bundle);
            case 28:
                return Timeline.a(bundle);
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        // Width and height pass straight through to g_2.a.
        return g_2.a(width, height);
    }

    /**
     * The listener must be a Player.Listener, or the cast throws ClassCastException; each call
     * reports one rendered first frame.
     */
    @Override
    public void invoke(@NonNull Object listener) {
        ((Player.Listener)listener).onRenderedFirstFrame();
    }
}
