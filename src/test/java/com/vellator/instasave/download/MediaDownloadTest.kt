package com.vellator.instasave.download

import app.settings.DataHelper
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.MediaResourcesInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import content.MediaKind
import database.DatabaseHolder
import org.junit.After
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
    private val service = ServiceStub(File("stubs/service-data"))

    @After
    fun stop() = service.close()

    // A profile's selection, already resolved, goes to the queue as the profile screen hands it on.
    @Test
    fun resolvedPostIsSavedWithItsRows() {
        val workManager = newWorkManager()
        val mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val media = (1..2).map {
            val url = "${service.url}/media/demo_traveller/posts/DEMO1/$it.png"
            MediaInfo("DEMO1_$it", listOf(MediaResourcesInfo(url, 64, 64)), null, MediaKind.PHOTO, false, it)
        }
        val post = PostInfo("https://www.instagram.com/p/DEMO1/", "demo_traveller", media, "Sea", PostType.CAROUSEL)

        val downloadId = DatabaseHolder().save(DownloadInfo(listOf(post)))
        idleUntil { workManager.allFinished() }

        val files = mediaStore.folder.listFiles()!!.sortedBy { it.name }
        assertEquals(listOf(2587L, 2087L), files.map { it.length() })
        val rows = offMain { AppDatabase.instance.mediaDao().getMediaByPostId(1) }
        assertEquals(listOf("DEMO1_1", "DEMO1_2"), rows.map { it.instagramId })
        assertEquals(listOf(null, null), rows.map { it.downloadError })
        // The download's own rows go once its media are saved; the saved post's row stays for the
        // downloads list.
        assertEquals(listOf(1L), offMain { AppDatabase.instance.downloadDao().getDownloadsByDownloadId(downloadId) }.map { it.download.postId })
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, downloadId).exists())
        val stored = offMain {
            AppDatabase.instance.query("SELECT countMedia, countDownloadedMedia, isDownloading FROM DownloadPostInfo", null)
                .use { it.moveToFirst(); listOf(it.getInt(0), it.getInt(1), it.getInt(2)) }
        }
        assertEquals(listOf(2, 2, 0), stored)
        assertEquals(1, DataHelper.storage.sharedPreferences.getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0))
    }
}
