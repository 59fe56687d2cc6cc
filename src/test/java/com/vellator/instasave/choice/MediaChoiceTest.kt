/*
 * Runs the media choice end to end against a local ServiceStub that serves files from a temporary
 * folder. A typed link leads through the home screen's prompt to a DownloadFragment pager with one
 * page per media. Chosen pages are saved by a work manager built for the test into a content
 * provider registered under the media authority. The StateCell hosts property points the app at
 * the stub, and each test checks files, database rows and the screen it ends on.
 */
package com.vellator.instasave.choice

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.download.view.DownloadFragment
import app.main.MainFragment
import app.settings.DataHelper
import app.util2.StateCell
import com.vellator.instasave.R
import com.vellator.instasave.download.MediaStoreStandIn
import com.vellator.instasave.download.allFinished
import com.vellator.instasave.download.clearDownloads
import com.vellator.instasave.download.column
import com.vellator.instasave.download.idleUntil
import com.vellator.instasave.download.newWorkManager
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import servicestub.ServiceStub
import java.io.File
import java.time.Duration

/** The media choice of a post with several media, reached from the home screen's prompt. */
@RunWith(RobolectricTestRunner::class)
class MediaChoiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var service: ServiceStub
    private val workManager = newWorkManager()
    private val mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")

    // A post of three photos, each of its own size.
    @Before
    fun serve() {
        // Downloads are cleared first, so the file and row counts checked below start from an
        // empty state.
        clearDownloads()
        val demo = File("stubs/service-data/demo_traveller")
        // Two demo post images and the demo profile picture become the post's three photos, 1.png
        // to 3.png under trio/posts/TRIO, each with its own size.
        listOf("1.png", "2.png").forEach { File(demo, "posts/DEMO1/$it").copyTo(File(folder.root, "trio/posts/TRIO/$it")) }
        File(demo, "picture.png").copyTo(File(folder.root, "trio/posts/TRIO/3.png"))
        service = ServiceStub(folder.root)
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
    }

    @After
    fun stop() {
        service.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // An unpaid returning user types the post's link, and the prompt's "choose" opens the screen.
    private fun openChoice(): MainActivity {
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<EditText>(R.id.urlInput).setText("https://www.instagram.com/p/TRIO/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity.findViewById<View>(R.id.action_button).performClick()
        // The prompt's secondary button is the choose action; the screen counts as open once the
        // first page's holder exists.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogSecondaryButton).performClick()
        idleUntil { activity.page(0) != null }
        return activity
    }

    private fun MainActivity.screen() = navigator.findFragment(fragmentContainerId)

    /**
     * The pager's first child is its RecyclerView; a page with no bound holder yields null.
     */
    private fun MainActivity.page(position: Int) = (screen() as? DownloadFragment)?.binding?.viewPager
        ?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView }

    @Test
    fun theChosenMediaOfThePostAreSaved() {
        val activity = openChoice()
        val pager = (activity.screen() as DownloadFragment).binding.viewPager
        assertEquals(3, pager.adapter!!.itemCount)

        activity.page(0)!!.findViewById<View>(R.id.checkbox).performClick()
        // The pager moves to page 2 before its checkbox is used, since only bound pages have
        // holders to click.
        pager.currentItem = 2
        idle()
        activity.page(2)!!.findViewById<View>(R.id.checkbox).performClick()
        idle()
        activity.findViewById<View>(R.id.media_choice_submit).performClick()
        idleUntil { workManager.allFinished() && activity.screen() is MainFragment }

        assertTrue(activity.screen() is MainFragment)
        // Pages 0 and 2 were chosen, so exactly two files are saved, and their sorted byte sizes,
        // 301 and 2587, show which photos they are.
        assertEquals(listOf(301L, 2587L), mediaStore.folder.listFiles()!!.map { it.length() }.sorted())
        // The post row records 2 media and 2 downloaded: only the chosen ones are counted, not all
        // three.
        assertEquals(listOf("2 2"), column("SELECT countMedia || ' ' || countDownloadedMedia FROM DownloadPostInfo"))
        assertEquals(2, column("SELECT uri FROM Media WHERE uri IS NOT NULL").size)
        // The home grid shows the saved post.
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The home grid fills in asynchronously, so the test waits for its single saved post to
        // appear.
        idleUntil { grid.childCount == 1 }
        assertEquals(1, grid.childCount)
    }

    @Test
    fun nothingChosenIsToldAndBackLeavesWithNothingSaved() {
        val activity = openChoice()

        // Submitting with no page checked must be answered with the nothing-chosen toast.
        activity.findViewById<View>(R.id.media_choice_submit).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.media_choice_nothing_chosen), ShadowToast.getTextOfLatestToast())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.screen() is MainFragment)
        // Leaving the choice without a submit writes no file to the provider's folder and no Post
        // row.
        assertEquals(0, mediaStore.folder.listFiles()!!.size)
        assertEquals(0, column("SELECT id FROM Post").size)
    }
}
