package updatelogging;

import java.util.Locale;

/** Stand-in (in-app update, see com.google.android.play.core.appupdate.b_2): log lines. */
public final class PlayCoreLogger {
    private PlayCoreLogger() {
    }

    public static String format(String prefix, String format, Object... args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
