package io.sentry.hints;

/**
 * The app's helper under this name; the activity's and the screens' companions extend it, and
 * kind tells the instances apart.
 */
public class i {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }
}
