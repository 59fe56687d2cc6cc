package io.sentry.hints;

import android.content.Context;

/**
 * The app's helper under this name; the activity's and the screens' companions extend it, and
 * kind tells the instances apart.
 */
public class i {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    /**
     * The part of the screen width that the home screen's menu page takes: all but a 56dp strip
     * of the main page.
     */
    public static float m(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return 1f - 56f * metrics.density / metrics.widthPixels;
    }

    /** The media viewer of a saved post. */
    public static androidx.fragment.app.Fragment n(app.download.model.LoadResult result) {
        return app.mediaviewer.MediaViewerFragment.Companion.getInstance(result);
    }
}
