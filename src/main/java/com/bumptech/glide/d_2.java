package com.bumptech.glide;

import kotlin.comparisons.ComparisonsKt;

/** Stdlib members that the code calls under this name. */
public final class d_2 {
    private d_2() {
    }

    /** Kotlin's compareValues(a, b). */
    public static int l(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
