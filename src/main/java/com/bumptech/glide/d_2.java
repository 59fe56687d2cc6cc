package com.bumptech.glide;

import android.content.Context;

import kotlin.comparisons.ComparisonsKt;

/** Stdlib members that the code calls under this name. */
public final class d_2 {
    private d_2() {
    }

    /** Kotlin's compareValues(a, b). */
    public static int l(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** A string resource of the context. */
    public static String l0(int res, Context context) {
        return context.getString(res);
    }

    /** The same, as the help menu's rows ask for their titles. */
    public static String z(int res, Context context) {
        return l0(res, context);
    }
}
