package androidx.window.embedding.Rl;

/** A string pool the code reads a header name from; its values are not in the app. */
public final class edxDaaCeAJaTWA {
    public static final String niOTFdQmL = "";

    private edxDaaCeAJaTWA() {
    }
}
