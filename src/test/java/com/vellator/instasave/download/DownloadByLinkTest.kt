package com.vellator.instasave.download

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.settings.DataHelper
import app.util2.StateCell
import com.vellator.instasave.R
import com.vellator.instasave.activity.share.ShareUrlActivity
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import com.vellator.instasave.mvvm.main.activity.presentation.manager.NotificationRightManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class DownloadByLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = ServiceStub(File("stubs/service-data"))
    private val workManager = newWorkManager()
    private val mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")

    @Before
    fun serve() {
        clearDownloads()
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
    }

    @After
    fun stop() {
        service.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
    }

    private fun openWithLink(link: String) {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_SHARE_URL, link)).setup()
        idleUntil { workManager.allFinished() }
        activity.pause().stop().destroy()
    }

    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)

    @Test
    fun postLinkEndsInSavedFilesAndThePostsRows() {
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        openWithLink("https://www.instagram.com/p/DEMO1/")

        assertEquals(listOf(2587L, 2087L), mediaStore.folder.listFiles()!!.sortedBy { it.name }.map { it.length() })
        assertEquals(listOf("https://www.instagram.com/p/DEMO1/ demo_traveller CAROUSEL"), column("SELECT url || ' ' || username || ' ' || type FROM PostInfo"))
        assertEquals(listOf("2 2 0"), column("SELECT countMedia || ' ' || countDownloadedMedia || ' ' || isDownloading FROM DownloadPostInfo"))
        assertEquals(2, column("SELECT uri FROM Media WHERE downloadError IS NULL AND uri IS NOT NULL").size)
        // The post's author joins the last profiles, looked up on the service.
        assertEquals(listOf("demo_traveller Demo Traveller"), column("SELECT username || ' ' || fullUsername FROM LastDownloadProfile"))
    }

    @Test
    fun highlightAndSharedStoryLinksEndInSavedFilesAndRows() {
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        // The highlight's page asks for a login.
        DataHelper.storage.putString("ds_user_id=42; shbid=7; shbts=9", "KEY_COOKIE")
        openWithLink("https://www.instagram.com/stories/highlights/17900000001/")
        openWithLink("https://www.instagram.com/s/aGlnaGxpZ2h0OjE3OTAwMDAwMDAx?story_media_id=1")

        // The highlight's owner comes from its page on the service; a shared story's items come alone.
        assertEquals(
            listOf("https://www.instagram.com/stories/highlights/17900000001/ demo_traveller", "https://www.instagram.com/s/aGlnaGxpZ2h0OjE3OTAwMDAwMDAx "),
            column("SELECT url || ' ' || username FROM PostInfo ORDER BY id"),
        )
        assertEquals(4, mediaStore.folder.listFiles()!!.size)
        DataHelper.storage.putString("", "KEY_COOKIE")
    }

    @Test
    fun unknownLinkEndsInItsErrorAndMessage() {
        // No screen of the app is in front (the flag is the process's; other tests' screens set it).
        NotificationRightManager.isStopped = true
        DataHelper.loadState()
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        Robolectric.buildActivity(
            ShareUrlActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/NOSUCH/"),
        ).setup()
        idleUntil { workManager.allFinished() }

        assertEquals(listOf("NOT_FOUND_ERROR"), column("SELECT error FROM DownloadInfo"))
        // The app is not in front, so the message is a notification.
        val message = notification(30082021)!!
        assertEquals(app.getString(R.string.error_not_found_title), message.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.error_not_found_message), message.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(0, mediaStore.folder.listFiles()!!.size)
    }

    // A highlight link whose id isn't a number is a wrong link, told on its row like the others.
    @Test
    fun highlightLinkWithoutAnIdEndsAsAWrongLink() {
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        openWithLink("https://www.instagram.com/stories/highlights/abc/")

        assertEquals(listOf("INVALID_URL_ERROR"), column("SELECT error FROM DownloadInfo"))
    }

    // Without premium a single link to a post with several media stops at the choice (the screen in
    // front takes the prompt up from the info row's flag, the notification asks from outside).
    @Test
    fun severalMediaWithoutPremiumStopAtTheChoice() {
        openWithLink("https://www.instagram.com/p/DEMO1/")

        assertEquals(app.getString(R.string.download_multiple_media_title), notification(16082021)!!.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(0, mediaStore.folder.listFiles()!!.size)
        assertNull(column("SELECT id FROM Post").firstOrNull())
    }

    // Swiping away the "already downloaded" prompt drops the download it asked about, so the app
    // doesn't ask again.
    @Test
    fun aSwipedAwayAlreadyDownloadedPromptDropsItsDownload() {
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        openWithLink("https://www.instagram.com/p/DEMO1/")
        DataHelper.storage.put(false, "KEY_PRODUCT_PURCHASED_premium")
        openWithLink("https://www.instagram.com/p/DEMO1/")
        val prompt = notification(16082021)!!
        assertEquals(app.getString(R.string.already_download_any_media_title), prompt.extras.getString(Notification.EXTRA_TITLE))

        prompt.deleteIntent.send()
        idleUntil { column("SELECT id FROM DownloadInfo WHERE isAlreadyDownloadMedia = 1").isEmpty() }
        assertEquals(emptyList<String?>(), column("SELECT id FROM DownloadInfo WHERE isAlreadyDownloadMedia = 1"))
    }
}
