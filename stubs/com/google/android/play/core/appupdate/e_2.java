package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Stand-in (in-app update, see b_2): the update manager. Its service is the Play Store's, so it is
 * never bound here and update info requests fail as they do on a device without the store.
 */
public final class e_2 {
    public final Api a = new Api();
    public final Context b;

    public e_2(Context context) {
        this.b = context;
    }

    /** Starts the store's update flow; with no store to run it, none starts. */
    public boolean a(a_2 info, Activity activity, j_2 options) {
        return false;
    }

    /** The connection to the update service. */
    public static final class Api {
        public final Service a = null;
    }

    /** The bound update service. */
    public static final class Service {
        private final Handler handler = new Handler();

        public Handler handler() {
            return handler;
        }
    }
}
