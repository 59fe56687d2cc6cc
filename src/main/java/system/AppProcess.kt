package system

import android.app.ActivityManager
import android.content.Context
import com.vellator.instasave.main.App

object AppProcess {
    /** Asks the system for the running processes, so the importance read next is current. */
    fun refresh() {
        (App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
    }
}
