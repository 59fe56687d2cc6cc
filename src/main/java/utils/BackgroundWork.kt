package utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/** Whether the system lets the app work in the background (the user can restrict it from P on). */
fun isBackgroundWorkAllowed(context: Context): Boolean {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !activityManager.isBackgroundRestricted
}
