package com.vellator.instasave.downloads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.home.MainActivityAction
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.MediaResourcesInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import com.vellator.instasave.download.MediaStoreStandIn
import com.vellator.instasave.download.allFinished
import com.vellator.instasave.download.idleUntil
import com.vellator.instasave.download.newWorkManager
import com.vellator.instasave.download.offMain
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import content.MediaKind
import database.DatabaseHolder
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import servicestub.ServiceStub
import java.io.File
import app.media.MediaType as PostType

@RunWith(RobolectricTestRunner::class)
class DownloadsListTest {
    private val service = ServiceStub(File("stubs/service-data"))
    private val workManager = newWorkManager()

    // The database file outlives each test's app: each test starts and leaves it with no downloads.
    @Before
    fun forgetEarlierDownloads() = offMain {
        val db = AppDatabase.instance.openHelper.writableDatabase
        for (table in listOf("Download", "DownloadInfo", "DownloadPostInfo", "PostInfo", "Post", "Media")) {
            db.execSQL("DELETE FROM $table")
        }
        db.execSQL("DELETE FROM sqlite_sequence")
    }

    @After
    fun stop() {
        service.close()
        idleUntil { workManager.allFinished() }
        forgetEarlierDownloads()
    }

    /** The downloads list, opened the way the failed posts' snackbar button opens it. */
    private fun openList(): RecyclerView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivityAction(activity, 5)()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.recycler_view)
    }

    private fun RecyclerView.texts(): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return children.flatMap { row -> (row as ViewGroup).children }
            .filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }.toList()
    }

    /** A profile's post of two photos, saved through the download queue as the profile screen hands it on. */
    private fun download(): MediaStoreStandIn {
        val mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val media = (1..2).map {
            val url = "${service.url}/media/demo_traveller/posts/DEMO1/$it.png"
            MediaInfo("DEMO1_$it", listOf(MediaResourcesInfo(url, 64, 64)), null, MediaKind.PHOTO, false, it)
        }
        DatabaseHolder().save(DownloadInfo(listOf(PostInfo("https://www.instagram.com/p/DEMO1/", "demo_traveller", media, "Sea", PostType.CAROUSEL))))
        idleUntil { workManager.allFinished() }
        return mediaStore
    }

    @Test
    fun aSavedPostShowsItsRow() {
        val list = openList()
        download()

        // The saved post's row: its author and the date, its saved picture as the preview.
        idleUntil { "demo_traveller" in list.texts() }
        assertEquals("demo_traveller", list.texts().first())
        assertTrue((list.getChildAt(0).findViewById<ImageView>(R.id.image)).drawable != null)
    }

    @Test
    fun deleteRemovesTheRowsAndTheFiles() {
        val list = openList()
        val mediaStore = download()
        idleUntil { "demo_traveller" in list.texts() }

        list.getChildAt(0).findViewById<View>(R.id.container).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        idleUntil { list.texts().isEmpty() }

        assertEquals(emptyList<String>(), list.texts())
        assertEquals(0, mediaStore.folder.listFiles()!!.size)
        val rows = offMain { listOf("Download", "Post", "Media").map { table -> AppDatabase.instance.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) } } }
        assertEquals(listOf(0, 0, 0), rows)
    }

    @Test
    fun aFailedLinkShowsItsErrorRowAndRetryQueuesItAgain() {
        val list = openList()
        // The service requests of the info worker wait for app/feed, so every link fails for now.
        DatabaseHolder().addUrl("https://www.instagram.com/p/DEMO1/")
        idleUntil { workManager.allFinished() && list.texts().isNotEmpty() }
        assertEquals(
            listOf("https://www.instagram.com/p/DEMO1/", list.context.getString(R.string.downloads_error_info)),
            list.texts().take(2),
        )

        list.findViewsWithText(R.string.downloads_action_retry).single().performClick()
        idleUntil { workManager.allFinished() && infoWorks() == 2 }
        assertEquals(2, infoWorks())
        // The failed row gave way to the new run's, which fails again.
        idleUntil { list.findViewsWithText(R.string.downloads_action_retry).size == 1 }
        assertEquals(1, offMain { AppDatabase.instance.query("SELECT COUNT(*) FROM Download", null).use { it.moveToFirst(); it.getInt(0) } })
    }

    private fun RecyclerView.findViewsWithText(text: Int) = ArrayList<View>().also {
        findViewsWithText(it, context.getString(text), View.FIND_VIEWS_WITH_TEXT)
    }

    private fun infoWorks() = workManager.getWorkInfosByTag("com.vellator.instasave.services.download.info.workers.DownloadInfoWorker").get().size
}
