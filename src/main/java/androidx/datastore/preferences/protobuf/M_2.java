package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** Library members that the code calls under this name. */
public final class M_2 {
    private M_2() {
    }

    /** androidx's bundleOf(key to value). */
    public static Bundle g(String key, Object value) {
        return BundleKt.bundleOf(new Pair<>(key, value));
    }
}
