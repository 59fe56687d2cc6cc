/*
 * Checks two support helpers of AppUtils against a MainActivity built under Robolectric. sendLogs
 * must start a chooser whose inner intent sends several files at once, with the log file and the
 * device-info file as FileProvider URIs of the authority the test names. openLink must send a view
 * intent with no package when only a generic https viewer resolves, and must name the service's
 * app once that app can take the link. Each test reads the activity's next started activity right
 * after the call it checks.
 */
package com.vellator.instasave.support

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.FileProvider
import app.share2.AppUtils
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import logging.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SupportHelpersTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, taken through
     * setup.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun errorLoggedByAJobReachesTheLogFileThatSendLogsAttaches() {
        // The error is logged before sendLogs runs, so the log it attaches must already hold the
        // exception's class and message.
        AppLogger.logError(IllegalStateException("download info failed"))

        AppUtils().sendLogs(activity)

        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        // Destructuring takes the first two stream URIs in order: the log file first, then the
        // device info file.
        val (log, deviceInfo) = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(FileProvider.getUriForFile(activity, "com.example.saver", AppLogger.logFile), log)
        assertTrue(AppLogger.logFile.readText().contains("IllegalStateException: download info failed"))
        // Without premium the device info has no premium line.
        val info = File(AppLogger.deviceInfoPath).readText()
        assertEquals(FileProvider.getUriForFile(activity, "com.example.saver", File(AppLogger.deviceInfoPath)), deviceInfo)
        assertTrue(info.startsWith("SDK: "))
        assertFalse(info.contains("PremiumUser"))
    }

    @Test
    fun linkOpensInTheServiceAppWhenInstalledElseInAViewer() {
        val link = "https://www.instagram.com/p/abc/"
        // startActivity now throws when no activity resolves the intent, so each link needs a
        // viewer that addViewer has registered.
        shadowOf(activity.application).checkActivities(true)
        addViewer(ComponentName("com.android.browser", "com.android.browser.Main"))

        AppUtils.openLink(activity, link)
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals(link, viewer.dataString)
        // With only the generic viewer installed, the intent names no package.
        assertNull(viewer.`package`)

        addViewer(ComponentName("com.instagram.android", "com.instagram.android.Main"))
        AppUtils.openLink(activity, link)
        assertEquals("com.instagram.android", shadowOf(activity).nextStartedActivity.`package`)
    }

    /**
     * Registers an activity whose filter takes VIEW intents in the default category with https
     * data, which is what the link intent must match.
     */
    private fun addViewer(component: ComponentName) = shadowOf(activity.packageManager).apply {
        addActivityIfNotPresent(component)
        addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }
}
