package com.bumptech.glide;

import android.util.Log;

/** Helpers the decompiled code calls under this name. */
public final class b_2 {
    private b_2() {
    }

    /** Logs a message of the app. */
    public static void v(String message) {
        Log.d("App", message);
    }

    /** Logs a message under a tag. */
    public static void w(String tag, String message) {
        Log.d(tag, message);
    }
}
