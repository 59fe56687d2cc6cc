/*
 * Reads single entries from a platform MediaFormat, each getter passing its own fallback for a
 * missing key, and adds two unrelated wrappers: one turns on session tickets for an SSL socket,
 * the other binds a service whose callbacks run on an executor.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaFormat;
import android.net.ssl.SSLSockets;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class a_2 {

    /**
     * A missing key reads as 0 degrees, the same as an explicit zero rotation.
     */
    public static int A(MediaFormat format) {
        return format.getInteger("rotation-degrees", 0);
    }

    /**
     * Unlike the getters that fall back to 0, this one and the other -1 getters let a caller tell
     * a missing key from a stored zero.
     */
    public static int B(MediaFormat format) {
        return format.getInteger("sample-rate", -1);
    }

    public static int C(MediaFormat format) {
        return format.getInteger("encoder-delay", 0);
    }

    public static int D(MediaFormat format) {
        return format.getInteger("encoder-padding", 0);
    }

    public static float a(MediaFormat format) {
        return format.getFloat("frame-rate", -1.0f);
    }

    public static int b(MediaFormat format) {
        return format.getInteger("bitrate", -1);
    }

    /**
     * Any key may be read here, but since the fallback is 0, a missing key and a stored 0 give the
     * same result.
     */
    public static int c(MediaFormat format, String key) {
        return format.getInteger(key, 0);
    }

    /**
     * Long.MAX_VALUE comes back only when the key is missing or holds that value, so callers can
     * test for it as a sentinel.
     */
    public static long e(MediaFormat format) {
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static float t(MediaFormat format) {
        return format.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int u(MediaFormat format) {
        return format.getInteger("channel-count", -1);
    }

    public static int v(MediaFormat format) {
        return format.getInteger("caption-service-number", -1);
    }

    public static int w(MediaFormat format) {
        return format.getInteger("width", -1);
    }

    public static int y(MediaFormat format) {
        return format.getInteger("max-input-size", -1);
    }

    public static void p(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static int z(MediaFormat format) {
        return format.getInteger("exo-pcm-encoding", -1);
    }

    public static int x(MediaFormat format) {
        return format.getInteger("height", -1);
    }

    /**
     * The platform call takes flags and executor before the connection, so the arguments are
     * reordered when passed on.
     */
    public static boolean q(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
