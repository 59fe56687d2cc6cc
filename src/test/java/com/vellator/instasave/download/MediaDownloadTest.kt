/*
 * Saves an already resolved carousel post through DatabaseHolder.save and lets the queued workers
 * run against the local service. It then checks the files written through the MediaStoreStandIn
 * provider, the Media, Post and DownloadPostInfo rows, the removal of the download's working
 * folder, and the stored downloaded-media counter. The WorkManager and the tables are reset inside
 * the test before anything is queued. The service URL is set as the hosts property before each
 * test and cleared after it.
 */
package com.vellator.instasave.download

import app.settings.DataHelper
import app.util2.StateCell
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.MediaResourcesInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import content.MediaKind
import database.DatabaseHolder
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servicestub.ServiceStub
import java.io.File
import app.media.MediaType as PostType

@RunWith(RobolectricTestRunner::class)
class MediaDownloadTest {
    /**
     * One ServiceStub per test instance, serving stubs/service-data; its url feeds both the hosts
     * property and the media URLs.
     */
    private val service = ServiceStub(File("stubs/service-data"))

    // The worker looks the post's author up on the service: the local one.
    @Before
    fun serve() {
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
    }

    @After
    fun stop() {
        service.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
    }

    // A profile's selection, already resolved, goes to the queue as the profile screen hands it on.
    @Test
    fun resolvedPostIsSavedWithItsRows() {
        // newWorkManager runs first so the queued work runs on this test's app.
        val workManager = newWorkManager()
        clearDownloads()
        // Registers the provider under the "media" authority, so the worker's saved files land in
        // its temporary folder.
        val mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val media = (1..2).map {
            val url = "${service.url}/media/demo_traveller/posts/DEMO1/$it.png"
            // Each media item has one 64 by 64 resource and a position of 1 or 2, which the Media
            // query below orders by.
            MediaInfo("DEMO1_$it", listOf(MediaResourcesInfo(url, 64, 64)), null, MediaKind.PHOTO, false, it)
        }
        val post = PostInfo("https://www.instagram.com/p/DEMO1/", "demo_traveller", media, "Sea", PostType.CAROUSEL)

        // save returns the download id, which names both the download rows and the working folder
        // checked below.
        val downloadId = DatabaseHolder().save(DownloadInfo(listOf(post)))
        idleUntil { workManager.allFinished() }

        val files = mediaStore.folder.listFiles()!!.sortedBy { it.name }
        assertEquals(listOf(2587L, 2087L), files.map { it.length() })
        assertEquals(listOf("DEMO1_1", "DEMO1_2"), column("SELECT instagramId FROM Media WHERE downloadError IS NULL ORDER BY position"))
        // The download's own rows go once its media are saved; the saved post's row stays for the
        // downloads list.
        val kept = offMain { AppDatabase.instance.downloadDao().getDownloadsByDownloadId(downloadId) }
        // Each remaining Download row points at the single saved Post row.
        assertEquals(column("SELECT id FROM Post"), kept.map { it.download.postId?.toString() })
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, downloadId).exists())
        assertEquals(listOf("2 2 0"), column("SELECT countMedia || ' ' || countDownloadedMedia || ' ' || isDownloading FROM DownloadPostInfo"))
        // The stored counter reads 1 after this one download of two media.
        assertEquals(1, DataHelper.storage.sharedPreferences.getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0))
    }
}
