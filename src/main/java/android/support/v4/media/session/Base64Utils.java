package android.support.v4.media.session;

/** The hidden-string helper under another name: nothing is decoded here either (see b_2.p). */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String decode(String value) {
        return value;
    }
}
