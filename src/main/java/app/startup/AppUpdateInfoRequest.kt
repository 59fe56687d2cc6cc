/*
 * Starts an app update information request as soon as it is constructed and exposes its result as
 * a Task. The constructor creates the shared component holder once, takes the update manager from
 * it, and then either fails the task at once with error code -9 when no update service exists, or
 * posts a request to that service's handler. Callers read appUpdateInfoTask, and appUpdateInfo
 * reads and writes appUpdateImpl directly.
 */
package app.startup

import android.content.Context
import android.util.Log
import androidx.appcompat.app.p_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.appupdate.b_2
import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.appupdate.f_2
import com.google.android.play.core.appupdate.h_2
import com.google.android.play.core.install.InstallException
import updatecore.AppContextModule
import updatelogging.PlayCoreLogger
import updateservice.InstanceProvider

class AppUpdateInfoRequest(context: Context) {

    val updateManager: e_2
    var appUpdateImpl: a_2? = null
    val updateInfoTask: Task<*>

    // The update check reads the task and the answer it keeps under these names.
    @Suppress("UNCHECKED_CAST")
    val appUpdateInfoTask: Task<a_2> get() = updateInfoTask as Task<a_2>

    var appUpdateInfo: a_2?
        get() = appUpdateImpl
        set(value) {
            appUpdateImpl = value
        }

    init {
        // Creates the shared component holder only once
        val provider: p_2
        // Locking on the b_2 class makes the null check and the assignment a single step, so
        // constructors that run at the same time share one holder instead of each creating their
        // own.
        synchronized(b_2::class.java) {
            if (b_2.a_5 == null) {
                val applicationContext = context.applicationContext
                // Uses the passed context when applicationContext is null.
                b_2.a_5 = p_2(AppContextModule(applicationContext ?: context, 0.toByte()))
            }
            provider = b_2.a_5
        }
        val manager = (provider.b as InstanceProvider).get() as e_2
        updateManager = manager

        val packageName = updateManager.b.packageName
        val logger = h_2.e
        val updateApi = updateManager.a
        val updateService = updateApi.a

        // With no service there is nothing to post to, so the task fails at once with
        // InstallException(-9). The error is logged only when the PlayCore tag allows ERROR.
        if (updateService == null) {
            val args = arrayOf<Any>(-9)
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.prefix, "onError(%d)", *args))
            }
            updateInfoTask = Tasks.forException<a_2>(InstallException(-9))
        } else {
            logger.info("requestUpdateInfo(%s)", packageName)
            val source = TaskCompletionSource<a_2>()
            val innerRequest = f_2(updateApi, source, packageName, source)
            // Both requests receive the same completion source. Its task, the one stored below, is
            // what callers wait on.
            val request = f_2(updateService, source, source, innerRequest)

            updateService.handler().post(request)
            updateInfoTask = source.task
        }
    }
}
