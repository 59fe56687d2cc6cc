package com.google.android.play.core.appupdate;

/** Stand-in (in-app update, see b_2): what the service tells of an update. */
public final class a_2 {
}
