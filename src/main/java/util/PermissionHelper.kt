package util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.settings.DataHelper

object PermissionHelper {

    /**
     * Whether a shared link may download in the background: that needs premium, as the settings
     * screen's background switch does, and a system that lets the app work in the background.
     */
    fun canDownload(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val restricted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager.isBackgroundRestricted
        return DataHelper.isPremium() && !restricted
    }
}
