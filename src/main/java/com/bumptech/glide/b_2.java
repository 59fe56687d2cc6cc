package com.bumptech.glide;

import android.net.Uri;
import android.provider.DocumentsContract;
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

    /**
     * The folder of a document-tree uri as the settings show it: primary:Pictures/Saved reads
     * "Phone/Pictures/Saved"; another volume keeps its id.
     */
    public static String n(String uri) {
        String id = DocumentsContract.getTreeDocumentId(Uri.parse(uri));
        int colon = id.indexOf(':');
        String volume = colon < 0 ? id : id.substring(0, colon);
        String path = colon < 0 ? "" : id.substring(colon + 1);
        return ("primary".equals(volume) ? "Phone" : volume) + (path.isEmpty() ? "" : "/" + path);
    }

    /** Logs a step under the caller's tag. */
    public static void w(String tag, String message) {
        Log.d(tag, message);
    }
}
