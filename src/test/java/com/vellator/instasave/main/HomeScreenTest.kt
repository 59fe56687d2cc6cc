/*
 * Exercises MainActivity's home screen under Robolectric: the post grid, the link field and
 * download button, the menu page, the free-trial and sale timers, the paste button, the error
 * counter and shared links. Each test instance starts a ServiceStub and points
 * StateCell.HOSTS_SETTING at it while its fields initialize. Tests that need remote-config values
 * write a temporary properties file, set remote.config.file and rebuild SharedConfig.
 * forgetTheConfig undoes all of that, along with the cached DataHelper.state. Tests start the app
 * through launch(), which switches off the welcome flow and drains the looper. tap() lets 1.1 s of
 * looper time pass before each click. Downloads are watched through a WorkManager from
 * newWorkManager and waited out with idleUntil.
 */
package com.vellator.instasave.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import app.download.ProfileFragment
import app.main.MainFragment
import app.main.PromoViewModel
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import app.util2.StateCell
import app.ui.dialog.PremiumOfferDialog
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.download.allFinished
import com.vellator.instasave.download.clearDownloads
import com.vellator.instasave.download.idleUntil
import com.vellator.instasave.download.newWorkManager
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import post.PostItem
import servicestub.ServiceStub
import settings.SettingsFragment
import java.io.File
import java.time.Duration

/** The home screen as MainActivity shows it once the app has started. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * A new temporary file per test instance; only the config tests write it, and forgetTheConfig
     * deletes it.
     */
    private val config = File.createTempFile("remote-config", ".properties")

    /**
     * The property is set while the field initializes, before any test body or launch runs.
     */
    private val service = ServiceStub(File("stubs/service-data")).also { System.setProperty(StateCell.HOSTS_SETTING, it.url) }

    @After
    fun forgetTheConfig() {
        service.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
        // The start's state lives in the process-wide settings object: each test starts afresh.
        DataHelper.state = null
        // Clearing the property and SharedConfig.instance undoes the config setup of the trial and
        // sale tests.
        System.clearProperty("remote.config.file")
        SharedConfig.instance = null
        config.delete()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The process keeps one database file: the grid's tables start empty and are left so.
    private fun clearPosts() = AppDatabase.instance.openHelper.writableDatabase.run {
        for (table in listOf("Post", "PostInfo", "DownloadPostInfo")) {
            execSQL("DELETE FROM $table")
            // Resetting sqlite_sequence restarts the AUTOINCREMENT ids at 1, so a table reads as
            // new.
            execSQL("DELETE FROM sqlite_sequence WHERE name = ?", arrayOf(table))
        }
    }

    // The buttons take one click a second.
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Defaults to the launcher intent; aSharedProfileLinkOpensTheProfile passes its own.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity {
        // A returning user: the welcome flow of the first start is done.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.frameLayout)

    /**
     * Clicks as a user would. The pause first lets a click right after another one be taken, and
     * the drain afterwards lets its effects run.
     */
    private fun MainActivity.tap(id: Int) {
        pause()
        findViewById<android.view.View>(id).performClick()
        idle()
    }

    /**
     * The cast throws ClassCastException if the container holds another screen.
     */
    private fun MainActivity.home() = navigator.findFragment(fragmentContainerId) as MainFragment

    @Test
    fun theAppStartsOnTheHomeScreen() {
        val activity = launch()

        val home = activity.home()
        assertTrue(home.isResumed)
        // Page 0 of the ViewPager is the home page; the menu is page 1, as
        // theMenuPageOpensAndCloses shows.
        assertEquals(0, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recycler_view).isShown)
    }

    @Test
    fun theGridShowsTheStoredPostsNewestFirst() {
        clearPosts()
        val db = AppDatabase.instance.openHelper.writableDatabase
        // Post 1 is a photo, and post 2 a carousel whose DownloadPostInfo has 2 of 3 media saved.
        db.execSQL("INSERT INTO PostInfo (id, url, username, caption, thumbnailPath, type) VALUES (1, 'https://www.instagram.com/p/OLD/', 'a', '', NULL, 'PHOTO'), (2, 'https://www.instagram.com/p/NEW/', 'b', '', NULL, 'CAROUSEL')")
        db.execSQL("INSERT INTO DownloadPostInfo (id, downloadId, countMedia, countDownloadedMedia, progress, isDownloading, isErrorShowed, isErrorViewed) VALUES (1, 'a', 1, 1, 100, 0, 0, 0), (2, 'b', 3, 2, 0, 0, 0, 0)")
        db.execSQL("INSERT INTO Post (id, postInfoId, downloadPostInfoId) VALUES (1, 1, 1), (2, 2, 2)")

        val grid = launch().findViewById<RecyclerView>(R.id.recycler_view)
        // Up to 100 rounds of 20 ms for the paging data to load and bind two rows.
        repeat(100) { if (grid.childCount < 2) { Thread.sleep(20); idle() } }

        val adapter = grid.adapter as posts.PostAdapter
        // snapshot() reads the loaded paging items; row 2 is expected before row 1.
        val shown = adapter.snapshot().items.map { (it as PostItem).sharedItem.post.postInfo!!.url }
        assertEquals(listOf("https://www.instagram.com/p/NEW/", "https://www.instagram.com/p/OLD/"), shown)
        // The carousel, two of its three media saved, shows how many are.
        val first = grid.getChildAt(0)
        // countDownloadedMedia 2 and countMedia 3 of DownloadPostInfo 2 give the label "2/3".
        assertEquals("2/3", first.findViewById<android.widget.TextView>(R.id.title_text).text.toString())
        // Emptied again so that other tests see no posts.
        clearPosts()
    }

    @Test
    fun downloadTakesOnlyALinkOfTheServiceAndQueuesIt() {
        val workManager = newWorkManager()
        val activity = launch()
        val input = activity.findViewById<EditText>(R.id.urlInput)
        val download = activity.findViewById<android.view.View>(R.id.action_button)
        val message = activity.getString(R.string.error_invalid_url_message)

        // An empty field gives the invalid-link toast.
        pause()
        download.performClick()
        idle()
        assertEquals(message, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // A link on another host is refused the same way.
        input.setText("https://example.com/p/abc/")
        pause()
        download.performClick()
        idle()
        assertEquals(message, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        input.setText("https://www.instagram.com/p/DEMO1/")
        pause()
        download.performClick()
        idle()
        // A post link of the service passes: no toast, and at least one work item exists in any
        // state.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get().isNotEmpty())
        // Cancelling the work and waiting for all of it to end keeps the download out of later
        // tests.
        workManager.cancelAllWork()
        idleUntil { workManager.allFinished() }
    }

    @Test
    fun theMenuPageOpensAndCloses() {
        val activity = launch()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)

        activity.findViewById<android.view.View>(R.id.image_view).performClick()
        idle()
        // The menu button moves the pager to page 1, and the view model's flag follows.
        assertEquals(1, pager.currentItem)
        assertTrue(activity.home().viewModel.isMenuOpened.value)

        activity.findViewById<android.view.View>(R.id.menu_back_button).performClick()
        idle()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.home().viewModel.isMenuOpened.value)
    }

    @Test
    fun theFreeTrialStartsOnceAndLastsThreeHours() {
        // The offer's conditions: on in the remote config, 15 media saved, a login.
        DataHelper.state = null
        config.writeText("FREE_PREMIUM_OFFER_ENABLED=true\n")
        System.setProperty("remote.config.file", config.path)
        // SharedConfig is rebuilt after the property is set, so the flag holds for this start.
        SharedConfig.instance = SharedConfig()
        // Fifteen saved media and a cookie with a user id meet the count and login conditions.
        DataHelper.storage.sharedPreferences.edit().putInt("KEY_COUNT_MEDIA_DOWNLOADED", 15).putString("KEY_COOKIE", "ds_user_id=1; shbid=7; shbts=9").commit()
        val activity = launch()
        assertFalse(DataHelper.isPremium())

        // The home screen shows the offer's sheet; its "try" starts the trial.
        val sheet = activity.supportFragmentManager.findFragmentByTag("PremiumOfferDialog") as PremiumOfferDialog
        val start = System.currentTimeMillis()
        sheet.binding.a.performClick()
        idle()
        val finish = DataHelper.storage.sharedPreferences.getLong("KEY_PREMIUM_FOR_FREE_FINISH_MILLIS", 0L)
        // The finish must lie between start + 3 h (10,800,000 ms) and that plus the time the click
        // took, so it was set from the clock after start.
        assertTrue(finish - start in 3 * 60 * 60 * 1000L..3 * 60 * 60 * 1000L + (System.currentTimeMillis() - start))
        assertTrue(DataHelper.isPremium())
        // The home screen counts its time down at once.
        assertTrue(activity.findViewById<TextView>(R.id.timer_text).isShown)

        // Past its finish the next home screen ends it, and offers no second one.
        DataHelper.storage.put(System.currentTimeMillis() - 1, "KEY_PREMIUM_FOR_FREE_FINISH_MILLIS")
        // A new PromoViewModel from its factory plays the part of the next home screen.
        val next = PromoViewModel.Factory.create(PromoViewModel::class.java)
        idle()
        // The trial flag is off (its default of true would fail on a missing key), premium has
        // ended, and no new offer event is set.
        assertFalse(DataHelper.storage.getBoolean("KEY_PREMIUM_FOR_FREE_ENABLED", true))
        assertFalse(DataHelper.isPremium())
        assertNull(next.freePremiumOfferEvent.liveData.value)
    }

    @Test
    fun theMenuRowsWorkAfterComingBackFromAnotherScreen() {
        val activity = launch()
        activity.tap(R.id.image_view)
        activity.tap(R.id.menu_settings_button)
        assertTrue(activity.screen() is SettingsFragment)

        // Back from settings returns to the home screen, whose menu rows must answer again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.tap(R.id.image_view)
        activity.tap(R.id.menu_rate_button)
        // The rate row opens the app's page in the store.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(activity).nextStartedActivity.data)
        activity.tap(R.id.menu_settings_button)
        assertTrue(activity.screen() is SettingsFragment)
    }

    @Test
    fun thePasteButtonPutsTheClipboardsLinkInTheField() {
        val link = "https://www.instagram.com/p/DEMO1/"
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, link))
        val activity = launch()

        activity.tap(R.id.sixth_image_button)

        assertEquals(link, activity.findViewById<EditText>(R.id.urlInput).text.toString())
    }

    @Test
    fun aFailedLinkShowsInTheErrorCounter() {
        // The service has no such post.
        clearDownloads()
        val workManager = newWorkManager()
        val activity = launch()
        val counter = activity.findViewById<android.view.View>(R.id.error_counter)
        assertFalse(counter.isShown)

        activity.findViewById<EditText>(R.id.urlInput).setText("https://www.instagram.com/p/DEMO9/")
        activity.tap(R.id.action_button)
        // Waits for the work to end and then, separately, for the counter to show, as the view
        // updates after the work.
        idleUntil { workManager.allFinished() }
        idleUntil { counter.isShown }

        assertTrue(counter.isShown)
        // One failed download gives the count "1".
        assertEquals("1", counter.findViewById<TextView>(R.id.tv_count).text.toString())
        clearDownloads()
    }

    // Premium is for sale, and the lifetime sale (on by default) has its timer stored.
    private fun saleTimerEndsAt(millis: Long) {
        config.writeText("PREMIUM_PURCHASE_AVAILABLE=true\n")
        System.setProperty("remote.config.file", config.path)
        SharedConfig.instance = SharedConfig()
        // The end time is stored directly, and launch() then reads it.
        DataHelper.storage.put(millis, "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS")
    }

    @Test
    fun theSaleCountdownShowsWhileTheStoredSaleRuns() {
        // An hour ahead, so the timer shows 01:00:00, or 00:59:ss once a second has gone by.
        saleTimerEndsAt(System.currentTimeMillis() + 60 * 60 * 1000L)

        val timer = launch().findViewById<TextView>(R.id.timer_text)

        assertTrue(timer.isShown)
        // The pattern accepts both forms so that the time spent launching cannot fail the test;
        // the message argument prints the text on failure.
        assertTrue(timer.text.toString(), timer.text.matches(Regex("00:59:\\d\\d|01:00:00")))
    }

    @Test
    fun anEndedSaleIsRecordedAndShowsNoCountdown() {
        // One second in the past.
        saleTimerEndsAt(System.currentTimeMillis() - 1000L)

        val timer = launch().findViewById<TextView>(R.id.timer_text)

        assertFalse(timer.isShown)
        // An ended sale sets its end key to 0 and stores a positive finish time; the defaults of
        // -1 and 0 make missing keys fail.
        assertEquals(0L, DataHelper.storage.sharedPreferences.getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", -1L))
        assertTrue(DataHelper.storage.sharedPreferences.getLong("KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS", 0L) > 0L)
    }

    @Test
    fun aSharedProfileLinkOpensTheProfile() {
        // The shared link is a profile link, not a post link.
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_SHARE_URL, "https://www.instagram.com/demo_traveller/")

        val activity = launch(intent)

        assertTrue(activity.screen() is ProfileFragment)
    }
}
