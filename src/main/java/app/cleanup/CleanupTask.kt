/*
 * Runs one background job chosen by an integer index, so a single Runnable type can be scheduled
 * for many different jobs. Most indexes forward to one static call. A few also rename the current
 * thread, and one copies a window manager's view list into a shared root-view list through
 * reflection. Any index outside 0 to 28 clears an image cache and deletes a cache directory.
 */
package app.cleanup

import android.os.Looper
import android.util.Log
import android.view.View

import com.amazon.device.ads.DtbDeviceRegistration
import com.applovin.impl.yp
import com.appodeal.ads.N1_2
import com.appodeal.ads.k1_2
import com.inmobi.media.Db_2
import com.inmobi.media.E4_2
import com.inmobi.media.E9_2
import com.inmobi.media.Hb_2
import com.inmobi.media.Lc
import com.inmobi.media.Y1_2
import com.inmobi.media.b3_2
import com.inmobi.media.n2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.oq

import io.appmetrica.analytics.impl.k0_2
import io.bidmachine.e0_2
import io.sentry.android.ndk.SentryNdk
import io.sentry.android.replay.u_2

import app.context.getAppContext
import app.context.getAppInstance

import java.io.File
import java.lang.reflect.Field

/**
 * Runs one of several background tasks, selected by [taskIndex].
 */
class CleanupTask(val taskIndex: Int) : Runnable {
    override fun run() {
        when (taskIndex) {
            // Nothing to run for this task.
            0 -> {}
            1 -> DtbDeviceRegistration.a()
            2 -> yp.c()
            3 -> {
                // The thread keeps this name after the task ends because nothing restores it, so
                // later work on the same pool thread carries it too.
                Thread.currentThread().name = "ApdFullscreenRenderReset"
                N1_2.a.set(false)
            }
            4 -> {
                Thread.currentThread().name = "ApdTestActivity"
                // The same instance receives e() and then c(), in that order.
                val testActivity = k1_2.c
                testActivity.e()
                testActivity.c()
            }
            5 -> oq.g()
            6 -> com.vungle.ads.k_2.d()
            7 -> com.vungle.ads.internal.executor.l_2.d()
            8 -> com.vungle.ads.internal.executor.l_2.c()
            9 -> com.vungle.ads.internal.executor.l_2.a()
            10 -> Db_2.b()
            11 -> E4_2.c()
            12 -> E9_2.c()
            13 -> E9_2.a()
            14 -> Hb_2.f()
            15 -> Lc.b()
            16 -> Y1_2.a()
            17 -> b3_2.M()
            18 -> b3_2.O()
            19 -> b3_2.I()
            20 -> b3_2.K()
            21 -> n2_2.a()
            22 -> InMobiSdk.b()
            23 -> k0_2.e()
            24 -> e0_2.a()
            25 -> e0_2.b()
            26 -> SentryNdk.a()
            27 -> {
                // Swaps the window manager's view list for the tracked root view list.
                try {
                    // Both lazies are forced here. A null window manager or a null Field skips the
                    // swap without error, and a failed cast is caught below.
                    val windowManager = (u_2.b as Lazy<*>).value
                    if (windowManager != null) {
                        val viewsField = (u_2.c as Lazy<*>).value as Field?
                        if (viewsField != null) {
                            @Suppress("UNCHECKED_CAST")
                            val views = viewsField.get(windowManager) as ArrayList<View>
                            val rootViews = io.sentry.android.replay.n_2.c
                            // Existing views are copied into the tracked list before it is
                            // installed, so views added before the swap stay visible to the window
                            // manager.
                            rootViews.addAll(views)
                            // After this write, the window manager and the tracked list share one
                            // object, so every view added later lands in the tracked list.
                            viewsField.set(windowManager, rootViews)
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure in this branch, including reflection access errors, is only
                    // logged as a warning, and run() returns normally.
                    Log.w("WindowManagerSpy", e)
                }
            }
            28 -> InMobiUnifiedIdService.a()
            else -> {
                // The instance is obtained before the thread check, so a main-thread call still
                // fetches it before throwing.
                val glide = com.bumptech.glide.a_2.b(getAppContext())
                // On the main thread, the exception leaves run(), and neither the cache clear nor
                // the directory deletion happens.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalArgumentException(
                        "You must call this method on a background thread"
                    )
                }
                glide.b.f.b().clear()
                val applicationContext = getAppInstance().applicationContext
                // The Boolean result is ignored, so a partial deletion goes unnoticed, and a
                // missing directory is nothing to delete.
                File(applicationContext.cacheDir, "picasso-cache").deleteRecursively()
            }
        }
    }
}
