package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import com.google.android.gms.common.util.ProcessUtils

/**
 * Logs a CorruptionException in the sessions DataStore together with the
 * current process name and returns the replacement value.
 */
object CorruptionHandler : Function1<CorruptionException, b0.b_2> {
    override fun invoke(ex: CorruptionException): b0.b_2 {
        // Process.myProcessName needs API 33 and Application.getProcessName needs API 28; older
        // releases fall back to ProcessUtils, and to an empty name if none is found.
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            Process.myProcessName()
        } else if (Build.VERSION.SDK_INT < 28) {
            ProcessUtils.getMyProcessName() ?: ""
        } else {
            Application.getProcessName() ?: ProcessUtils.getMyProcessName() ?: ""
        }
        Log.w("FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in $packageInfo.",
            ex)
        // Returns a replacement value instead of failing the read.
        return b0.b_2(true)
    }
}
