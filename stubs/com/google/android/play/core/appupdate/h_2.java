/*
 * Writes formatted info lines to logcat under PlayCore when that tag allows it.
 */
package com.google.android.play.core.appupdate;

import android.util.Log;

import updatelogging.PlayCoreLogger;

/** Stand-in (in-app update, see b_2): the update service's logger. */
public final class h_2 {
    public static final h_2 e = new h_2("AppUpdateService");

    public final String prefix;

    private h_2(String prefix) {
        this.prefix = prefix;
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", PlayCoreLogger.format(prefix, format, args));
        }
    }
}
