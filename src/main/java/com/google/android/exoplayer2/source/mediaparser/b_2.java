/*
 * Thin static forwards to single platform calls for window contexts and insets, MediaParser input,
 * SDK extension levels, process exit history and the binder IPC size, with the numeric arguments
 * fixed here instead of passed in.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Insets;
import android.media.MediaParser;
import android.media.MediaParser.InputReader;
import android.os.IBinder;
import android.os.ext.SdkExtensions;
import android.view.Window;
import android.view.WindowInsets;

import io.bidmachine.media3.exoplayer.hls.v_2;

import java.io.IOException;
import java.util.List;

/**
 * Compatibility layer for platform APIs.
 */
public abstract class b_2 {

    public static Context h(Context context) {
        return context.createWindowContext(1001, null);
    }

    public static void z(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    /**
     * advance consumes input through v_2, so v_2 must implement MediaParser's seekable input
     * contract; any IOException from reading passes straight out.
     */
    public static void y(MediaParser mediaParser, v_2 seekableInputReader) throws IOException {
        mediaParser.advance(seekableInputReader);
    }

    /**
     * Returns the count of bytes read, or -1 once the input has ended.
     */
    public static int c(InputReader inputReader, byte[] buffer, int offset, int length) throws IOException {
        return inputReader.read(buffer, offset, length);
    }

    public static int a() {
        return SdkExtensions.getExtensionVersion(30);
    }

    /**
     * Pid 0 matches every process of the package, and at most 10 records are returned.
     */
    public static List v(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }

    /**
     * Zero pid and zero maximum count leave both the process and the number of records
     * unrestricted.
     */
    public static List u(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void w() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static Insets i(WindowInsets windowInsets) {
        return windowInsets.getInsets(16);
    }

    public static Insets D(WindowInsets windowInsets) {
        return windowInsets.getInsets(128);
    }
}
