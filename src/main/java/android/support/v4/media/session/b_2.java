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

    /** Hands value to block, then runs after. */
    public static void D(Object value, kotlin.jvm.functions.Function1 block, kotlin.jvm.functions.Function0 after) {
        block.invoke(value);
        after.invoke();
    }

    /** The text itself. */
    public static String x(String value) {
        return value;
    }

    /** The value as text; none gives an empty text. */
    public static String w(Object value) {
        return value != null ? value.toString() : "";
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

    /** The shortcode of a post, reel or TV link: the path segment after /p/, /reel/, /reels/ or /tv/. */
    public static String y(String url) {
        String[] parts = url.split("[?#]", 2)[0].split("/");
        for (int i = 0; i + 1 < parts.length; i++) {
            String part = parts[i];
            if (part.equals("p") || part.equals("reel") || part.equals("reels") || part.equals("tv")) {
                return parts[i + 1];
            }
        }
        return "";
    }

    /**
     * Whether a post link is a private one: the service gives a private post a shortcode 28
     * characters longer than a public one.
     */
    public static boolean L(String url) {
        return y(url).length() > 28;
    }

    /**
     * Whether a page the login WebView starts shows a logged-in user: a page of the service's site
     * past its login page.
     */
    public static boolean J(String url) {
        return url.startsWith("https://www.instagram.com/") && !url.startsWith("https://www.instagram.com/accounts/login");
    }

    /** A secret for the log: its first four characters, the rest masked. */
    public static String s(String text) {
        int shown = Math.min(4, text.length());
        StringBuilder masked = new StringBuilder(text.substring(0, shown));
        for (int i = shown; i < text.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }
}
