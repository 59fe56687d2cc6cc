/*
 * Drives the downloads list inside MainActivity from start to finish. The list is opened from the
 * home screen's button or through the snackbar action. Posts are saved, or failed links added,
 * through DatabaseHolder, and the queued workers run against the local service. The main looper is
 * idled until the RecyclerView's visible texts show the expected rows. The tests cover a saved
 * post's row, deleting that post through the row's popup menu, and a failed link's error row with
 * its retry button. Tables are cleared before each test and again after it, once all work, if any,
 * has finished.
 */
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
import app.downloads.DownloadsFragment
import app.settings.DataHelper
import app.util2.StateCell
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.MediaResourcesInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import com.vellator.instasave.download.MediaStoreStandIn
import com.vellator.instasave.download.allFinished
import com.vellator.instasave.download.clearDownloads
import com.vellator.instasave.download.column
import com.vellator.instasave.download.idleUntil
import com.vellator.instasave.download.newWorkManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import servicestub.ServiceStub
import java.io.File
import java.time.Duration
import app.media.MediaType as PostType

@RunWith(RobolectricTestRunner::class)
class DownloadsListTest {
    private val service = ServiceStub(File("stubs/service-data"))
    private val workManager = newWorkManager()

    @Before
    fun serve() {
        clearDownloads()
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
    }

    @After
    fun stop() {
        service.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
        // Waiting for all work before clearing means no running worker writes rows after the
        // tables are emptied; noneQueued lets a test with no work end at once.
        idleUntil { workManager.allFinished(noneQueued = true) }
        clearDownloads()
    }

    /**
     * The downloads list, opened by the home screen's downloads button, or as the failed posts'
     * snackbar button opens it.
     */
    private fun openList(fromSnackbar: Boolean = false): RecyclerView {
        // A returning user: the welcome flow of the first start is done.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent starts MainActivity as a plain app start, with no shared link.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The home screen's buttons take one click a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The snackbar path calls MainActivityAction directly instead of clicking a view.
        if (fromSnackbar) MainActivityAction(activity, 5)() else activity.findViewById<View>(R.id.third_image_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The shown fragment is read from the activity's navigator; the cast fails if the
        // downloads list did not open.
        val list = activity.navigator.findFragment(activity.fragmentContainerId) as DownloadsFragment
        return list.requireView().findViewById(R.id.recycler_view)
    }

    private fun RecyclerView.texts(): List<String> {
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView create its row views
        // without a window, so children holds the rows.
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        // Only the rows' direct TextView children are read, visible ones only, in layout order;
        // texts nested deeper are skipped.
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
        // Returning only after all work has finished means the files are already in the provider's
        // folder when a test inspects it.
        idleUntil { workManager.allFinished() }
        return mediaStore
    }

    @Test
    fun aSavedPostShowsItsRow() {
        // The list is opened before the download, so the row can only appear if the open list
        // picks up the new rows.
        val list = openList()
        download()

        // The saved post's row: its author and the date, its saved picture as the preview.
        idleUntil { "demo_traveller" in list.texts() }
        // The author's name is the first visible text of the first row.
        assertEquals("demo_traveller", list.texts().first())
        assertTrue((list.getChildAt(0).findViewById<ImageView>(R.id.image)).drawable != null)
    }

    @Test
    fun deleteRemovesTheRowsAndTheFiles() {
        val list = openList()
        val mediaStore = download()
        idleUntil { "demo_traveller" in list.texts() }

        // Clicking the row's container opens its popup menu; the test picks the first item, which
        // the checks below show deletes the post.
        list.getChildAt(0).findViewById<View>(R.id.container).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        idleUntil { list.texts().isEmpty() }

        assertEquals(emptyList<String>(), list.texts())
        assertEquals(0, mediaStore.folder.listFiles()!!.size)
        // One query joins the three counts as "Download Post Media"; all zero shows the post's
        // rows went along with its files.
        assertEquals(listOf("0 0 0"), column("SELECT (SELECT COUNT(*) FROM Download) || ' ' || (SELECT COUNT(*) FROM Post) || ' ' || (SELECT COUNT(*) FROM Media)"))
    }

    @Test
    fun aFailedLinkShowsItsErrorRowAndRetryQueuesItAgain() {
        val list = openList(fromSnackbar = true)
        // The local service has no such post, so the queued link ends in NOT_FOUND_ERROR.
        DatabaseHolder().addUrl("https://www.instagram.com/p/NOSUCH/")
        val failedRow = listOf("https://www.instagram.com/p/NOSUCH/", list.context.getString(R.string.error_not_found_message))
        // Waits until the work has ended and the first row's first two texts show the link and the
        // not-found message.
        idleUntil { workManager.allFinished() && list.texts().take(2) == failedRow }
        assertEquals(listOf("NOT_FOUND_ERROR"), column("SELECT error FROM DownloadInfo"))
        assertEquals(failedRow, list.texts().take(2))

        // A row bound again keeps one button an action.
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(list.findViewHolderForAdapterPosition(0)!!, 0)
        list.findViewsWithText(R.string.error_button_retry).single().performClick()
        // Retry queues a second DownloadInfoWorker job, so the tagged count grows from 1 to 2.
        idleUntil { workManager.allFinished() && infoWorks() == 2 }
        assertEquals(2, infoWorks())
        // The failed row gave way to the new run's, which fails again.
        idleUntil { list.findViewsWithText(R.string.error_button_retry).size == 1 }
        // Only one Download row is left, for the same link, so the retry did not add a row beside
        // the failed one.
        assertEquals(listOf("https://www.instagram.com/p/NOSUCH/"), column("SELECT url FROM Download"))
    }

    private fun RecyclerView.findViewsWithText(text: Int) = ArrayList<View>().also {
        // The label is looked up by its text in the current locale, searching the list's whole
        // view tree.
        findViewsWithText(it, context.getString(text), View.FIND_VIEWS_WITH_TEXT)
    }

    /**
     * Counts every job tagged with the info worker's class name, finished ones included.
     */
    private fun infoWorks() = workManager.getWorkInfosByTag("com.vellator.instasave.services.download.info.workers.DownloadInfoWorker").get().size
}
