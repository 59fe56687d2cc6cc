/*
 * Drives ShareUrlActivity with text/plain SEND intents and checks how it handles each one. A post
 * link inside the text is queued as one DownloadInfoWorker job, and the screen finishes without
 * starting another screen. A profile link opens MainActivity carrying the link, and no text just
 * finishes the screen. After each test the runner waits for all work to end, allowing an empty
 * queue, before closing the local service.
 */
package com.vellator.instasave.download

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import app.util2.StateCell
import app.settings.DataHelper
import com.vellator.instasave.activity.share.ShareUrlActivity
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servicestub.ServiceStub
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareUrlActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = ServiceStub(File("stubs/service-data"))
    /**
     * Created with the test instance, so the work the activity queues goes to this test's
     * WorkManager.
     */
    private val workManager = newWorkManager()

    // The queued link's workers ask the local service.
    @Before
    fun serve() {
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
    }

    @After
    fun stop() {
        // noneQueued is true because the profile and no-text tests queue nothing; with false, an
        // empty queue would keep idleUntil waiting its full 30 seconds.
        idleUntil { workManager.allFinished(noneQueued = true) }
        service.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
    }

    /**
     * The extra is added only for non-null text, so share(null) sends an intent without
     * EXTRA_TEXT.
     */
    private fun share(text: String?) = Robolectric.buildActivity(
        ShareUrlActivity::class.java,
        Intent(Intent.ACTION_SEND).setType("text/plain").apply { text?.let { putExtra(Intent.EXTRA_TEXT, it) } },
    ).setup().get()

    @Test
    fun postLinkIsQueuedAndTheScreenCloses() {
        DataHelper.loadState()
        // Background saving is for premium users; billing answers unpaid, so the test buys it.
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        // The link sits among other words and carries a query string, so the activity must find it
        // within the text.
        val activity = share("Look: https://www.instagram.com/p/DEMO1/?igsh=x")

        // Finishing can come after work posted to the main thread, so the looper is run until it
        // does.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Work is found by the worker's class name used as a tag; exactly one job shows the link
        // was queued once.
        val infos = workManager.getWorkInfosByTag(
            "com.vellator.instasave.services.download.info.workers.DownloadInfoWorker"
        ).get()
        assertEquals(1, infos.size)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun profileLinkOpensTheAppWithTheLink() {
        DataHelper.loadState()
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        val activity = share("https://www.instagram.com/demo_traveller/")
        // One idle pass suffices, since no background work is waited on here.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.instagram.com/demo_traveller/", next.getStringExtra(MainActivity.KEY_SHARE_URL))
        assertTrue(activity.isFinishing)
        // A profile link queues no work of any state.
        assertTrue(workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get().isEmpty())
    }

    @Test
    fun noSharedTextJustCloses() {
        val activity = share(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
