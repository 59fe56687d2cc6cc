package com.google.android.play.core.appupdate;

import androidx.appcompat.app.p_2;

/**
 * Stand-in for Play Core's in-app update internals under the names the app calls; the update
 * service lives in the Play Store, which isn't here. This holds the app's one update component.
 */
public class b_2 {
    public static p_2 a_5;

    protected b_2() {
    }
}
