/*
 * Checks, under Robolectric, the prompts that MainActivity's view model raises on start and what
 * they lead to. The tests share the process's database and preferences, and reach a local
 * ServiceStub through the StateCell.HOSTS_SETTING property. Each test first seeds state: a
 * saved-media counter, a stored flag, DownloadInfo rows with serialized payloads, or a failed
 * DownloadPostInfo row. It then builds the activity and drains the main looper, polling wherever
 * the work runs off the main thread. Finally it asserts on dialogs, LiveData events, snackbar text
 * or database flags. Before each test the download tables are cleared; after it, the service is
 * closed and the property removed.
 */
package com.vellator.instasave.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.media.MediaType
import app.settings.DataHelper
import app.util2.StateCell
import com.bumptech.glide.c_2
import com.vellator.instasave.R
import com.vellator.instasave.download.allFinished
import com.vellator.instasave.download.clearDownloads
import com.vellator.instasave.download.idleUntil
import com.vellator.instasave.download.newWorkManager
import com.vellator.instasave.services.download.media.workers.DownloadMediaWorker
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import content.MediaKind
import download.info.AlreadyDownloadMediaInfo
import download.info.AlreadyDownloadTitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import servicestub.ServiceStub
import storage.FileStorage
import java.io.File
import java.time.Duration

/** The activity view model's prompts, as MainActivity shows them. */
@RunWith(RobolectricTestRunner::class)
class HomePromptsTest {

    /**
     * Writes the saved-media counter directly; commit() writes synchronously, so an activity built
     * afterwards reads the new value.
     */
    private fun downloaded(count: Int) =
        DataHelper.storage.sharedPreferences.edit().putInt("KEY_COUNT_MEDIA_DOWNLOADED", count).commit()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * JUnit makes a new instance per test, so each test gets its own service over
     * stubs/service-data, and stop() closes it.
     */
    private val service = ServiceStub(File("stubs/service-data"))

    // The process keeps one database: each test starts from empty tables, as a returning user
    // (the welcome flow of the first start done), with the requests on the local service.
    @Before
    fun clear() {
        clearDownloads()
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
    }

    @After
    fun stop() {
        service.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
    }

    @Test
    fun theRatePromptShowsOnceAfterTheSixthDownload() {
        // Five saved media: no rate dialog yet.
        downloaded(5)
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Built with the launcher intent, as an ordinary app start.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        val fragments = controller.get().supportFragmentManager
        assertNull(fragments.findFragmentByTag("RateAppDialog"))

        // The sixth download ends while the app is in the background.
        controller.stop()
        // The count reaches six between stop() and start(), and the dialog appears only after the
        // restart.
        downloaded(6)
        controller.start()
        idle()
        // The cast fails the test if no fragment carries the tag.
        val dialog = fragments.findFragmentByTag("RateAppDialog") as DialogFragment
        dialog.dismiss()
        idle()

        // A second return to the foreground, with the count still six, shows no dialog again.
        controller.stop()
        controller.start()
        idle()
        assertNull(fragments.findFragmentByTag("RateAppDialog"))
    }

    @Test
    fun aSessionTheServiceEndedWhileNoScreenListenedIsTakenUpOnStart() {
        // Stores the flag for a session-ended error that no screen has handled yet.
        DataHelper.storage.put(true, "KEY_UNHANDLED_INVALIDATE_SESSION_ERROR")
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val notices = ArrayList<Any?>()
        // The observer is attached through get() before setup(), so events raised while the
        // activity is created and started are caught.
        controller.get().viewModel.flaggedEvent.liveData.observeForever { notices += it }
        controller.setup()
        idle()

        // Exactly one event arrives, and the flag is cleared; the default of true makes a missing
        // key fail too.
        assertEquals(1, notices.size)
        assertFalse(DataHelper.storage.getBoolean("KEY_UNHANDLED_INVALIDATE_SESSION_ERROR", true))
    }

    @Test
    fun theWatchedInfosBecomeTheirPrompts() {
        // The info worker found one link saved before and another with several media.
        val app = RuntimeEnvironment.getApplication()
        // One media value for both posts; the second post adds a copy with isDownloaded set to
        // false, so its media are partly saved.
        val media = MediaInfo("1", emptyList(), null, MediaKind.PHOTO, true, 0)
        val saved = DownloadInfo(listOf(PostInfo("https://www.instagram.com/p/a/", "a", listOf(media), "", MediaType.PHOTO)))
        val several = DownloadInfo(listOf(PostInfo("https://www.instagram.com/p/b/", "b", listOf(media, media.copy(isDownloaded = false)), "", MediaType.CAROUSEL)))
        // Each payload is stored under its download id with KEY_DOWNLOAD_INFO, and the
        // DownloadInfo rows below refer to those ids.
        FileStorage(app).putString("saved", "KEY_DOWNLOAD_INFO", c_2.z0(saved))
        FileStorage(app).putString("several", "KEY_DOWNLOAD_INFO", c_2.z0(several))
        val db = AppDatabase.instance.openHelper.writableDatabase
        // 'saved' has isAlreadyDownloadMedia = 1 and 'several' has isNeedAskOrChooseMedia = 1;
        // every other flag is 0.
        db.execSQL("INSERT INTO DownloadInfo (downloadId, isDownloading, isErrorShowed, isErrorViewed, isNeedAskOrChooseMedia, isAlreadyDownloadMedia) VALUES ('saved', 0, 0, 0, 0, 1), ('several', 0, 0, 0, 1, 0)")

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val viewModel = controller.get().viewModel
        val prompts = ArrayList<Any?>()
        viewModel.alreadyDownloadedEvent.liveData.observeForever { prompts += it }
        viewModel.askEvent.liveData.observeForever { prompts += it }
        // Both rows leave the watch: their flags go off.
        val flagged = { db.query("SELECT * FROM DownloadInfo WHERE isAlreadyDownloadMedia = 1 OR isNeedAskOrChooseMedia = 1").use { it.count } }
        controller.setup()
        // Up to 250 rounds of a 20 ms sleep and a drain (about 5 s of sleeping) until both prompts
        // have arrived and no row is still flagged; the work runs off the main thread, so one
        // idle() is not enough.
        repeat(250) { if (prompts.size < 2 || flagged() > 0) { Thread.sleep(20); idle() } }

        // distinct() collapses repeated deliveries. The already-downloaded prompt wraps the post
        // with the all-media title, while the ask prompt is the DownloadInfo itself.
        assertEquals(listOf(AlreadyDownloadMediaInfo(AlreadyDownloadTitle.ALREADY_DOWNLOAD_ALL_MEDIA, saved), several), prompts.distinct())
        assertEquals(0, flagged())
    }

    @Test
    fun theAlreadyDownloadedPromptsButtonDownloadsThePostAgain() {
        val app = RuntimeEnvironment.getApplication()
        // The work that the dialog's button enqueues is looked up through this WorkManager below.
        val workManager = newWorkManager()
        val media = MediaInfo("1", emptyList(), null, MediaKind.PHOTO, true, 0)
        val saved = DownloadInfo(listOf(PostInfo("https://www.instagram.com/p/a/", "a", listOf(media), "", MediaType.PHOTO)))
        FileStorage(app).putString("again", "KEY_DOWNLOAD_INFO", c_2.z0(saved))
        AppDatabase.instance.openHelper.writableDatabase.execSQL("INSERT INTO DownloadInfo (downloadId, isDownloading, isErrorShowed, isErrorViewed, isNeedAskOrChooseMedia, isAlreadyDownloadMedia) VALUES ('again', 0, 0, 0, 0, 1)")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The dialog comes from work off the main thread, so the test waits until it shows rather
        // than draining once.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.already_download_dialog_title_all), dialog.findViewById<TextView>(R.id.textView2).text.toString())
        dialog.findViewById<View>(R.id.dialogPrimaryButton).performClick()
        idleUntil { workManager.allFinished() }
        // Exactly one work item is tagged with DownloadMediaWorker's class name.
        assertEquals(1, workManager.getWorkInfosByTag(DownloadMediaWorker::class.java.name).get().size)
    }

    @Test
    fun aFailedPostIsToldInAMessageOnce() {
        val db = AppDatabase.instance.openHelper.writableDatabase
        // A post of 2 media, none saved, failed with UNKNOWN_ERROR and neither shown nor viewed;
        // the Post row links it by id 7.
        db.execSQL("INSERT INTO DownloadPostInfo (id, downloadId, countMedia, countDownloadedMedia, progress, isDownloading, isErrorShowed, isErrorViewed, error) VALUES (7, 'failed', 2, 0, 0, 0, 0, 0, 'UNKNOWN_ERROR')")
        db.execSQL("INSERT INTO Post (postInfoId, downloadPostInfoId) VALUES (1, 7)")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads the row's isErrorViewed; moveToFirst() expects the row to exist.
        val viewed = { db.query("SELECT isErrorViewed FROM DownloadPostInfo WHERE id = 7").use { it.moveToFirst(); it.getInt(0) } }
        // The snackbar over the screen: the kind of failure and its message.
        fun texts(view: View): List<String> = if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.text?.toString())
        val message = listOf(activity.getString(R.string.error_download_title), activity.getString(R.string.error_download_message))
        // The flag turning to 1 comes before the text is looked for.
        idleUntil { viewed() == 1 }
        // A snackbar an earlier test left up first has to animate away: the clock moves for it.
        repeat(100) { if (!texts(activity.window.decorView).containsAll(message)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertTrue(texts(activity.window.decorView).containsAll(message))
        assertEquals(1, viewed())
    }
}
