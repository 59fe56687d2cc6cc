package android.support.v4.media.session;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;

/** Library and stdlib members that the code calls under this name. */
public final class b_2 {
    private b_2() {
    }

    /** Kotlin's Result.throwOnFailure: rethrows the exception a coroutine was resumed with. */
    public static void a0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The code's hidden strings pass through as they are given: nothing is decoded here. */
    public static String p(String value) {
        return value;
    }

    /** The request token as it is kept in the settings: Base64 of its UTF-8 bytes. */
    public static String u(String token) {
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Inflates layout for parent without attaching it; the caller adds it. */
    public static View o(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
