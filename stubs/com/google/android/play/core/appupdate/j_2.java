package com.google.android.play.core.appupdate;

/** Stand-in (in-app update, see b_2): how an update flow installs the update (at once). */
public final class j_2 {
}
