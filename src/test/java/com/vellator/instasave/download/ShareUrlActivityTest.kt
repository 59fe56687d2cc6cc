package com.vellator.instasave.download

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.settings.DataHelper
import com.vellator.instasave.activity.share.ShareUrlActivity
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareUrlActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newWorkManager()
    }

    private fun share(text: String?) = Robolectric.buildActivity(
        ShareUrlActivity::class.java,
        Intent(Intent.ACTION_SEND).setType("text/plain").apply { text?.let { putExtra(Intent.EXTRA_TEXT, it) } },
    ).setup().get()

    @Test
    fun postLinkIsQueuedAndTheScreenCloses() {
        DataHelper.loadState()
        // Background saving is for premium users; billing answers unpaid, so the test buys it.
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        val activity = share("Look: https://www.instagram.com/p/DEMO1/?igsh=x")

        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val infos = WorkManager.getInstance(app).getWorkInfosByTag(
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
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.instagram.com/demo_traveller/", next.getStringExtra(MainActivity.KEY_SHARE_URL))
        assertTrue(activity.isFinishing)
        assertTrue(WorkManager.getInstance(app).getWorkInfos(androidx.work.WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().isEmpty())
    }

    @Test
    fun noSharedTextJustCloses() {
        val activity = share(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
