/*
 * Tells whether a throwable is an Android ErrnoException whose errno is EACCES, the
 * permission-denied code.
 */
package ads.data;

import android.system.ErrnoException;
import android.system.OsConstants;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean isPermissionError(Throwable th) {
        return (th instanceof ErrnoException) && ((ErrnoException) th).errno == OsConstants.EACCES;
    }
}
