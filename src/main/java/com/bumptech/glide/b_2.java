package com.bumptech.glide;

import android.util.Log;

import androidx.room.RoomSQLiteQuery;

/** Library members that the code calls under this name. */
public final class b_2 {
    private b_2() {
    }

    /** Room's RoomSQLiteQuery.acquire, with the argument count first. */
    public static RoomSQLiteQuery b(int argumentCount, String query) {
        return RoomSQLiteQuery.acquire(query, argumentCount);
    }

    /** Logs an error; the callers go on (or fall back) after it. */
    public static void v(String message) {
        Log.e("App", message);
    }

    /** Logs a step under the caller's tag. */
    public static void w(String tag, String message) {
        Log.d(tag, message);
    }
}
