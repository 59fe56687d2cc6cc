/*
 * Tests the profile screen against a ServiceStub that serves a temporary folder. serve creates a
 * folder per user with a profile.properties file, a picture and post images, points
 * StateCell.HOSTS_SETTING at the stub, and stores premium as bought. open launches MainActivity
 * with the launch intent, types the profile URL into the home input, taps the action button and
 * returns the single ProfileFragment. The tests cover the header, stories and highlights, saving
 * chosen posts through WorkManager into a MediaStore provider, paging, private profiles, the
 * messages shown without a login, and the premium offer. stop clears the config, closes the stub
 * and removes the host setting.
 */
package com.vellator.instasave.profile

import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.ProfileFragment
import app.media.adapter.MediaItem
import app.media2.ProfilePageFragment
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import app.util2.StateCell
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import premium.PremiumFragment
import servicestub.ServiceStub
import com.vellator.instasave.download.MediaStoreStandIn
import com.vellator.instasave.download.allFinished
import com.vellator.instasave.download.idleUntil
import com.vellator.instasave.download.newWorkManager

/** The profile screen, opened by a profile's link on the home screen, against the local service. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * JUnit deletes this folder after each test, so serve always fills an empty folder.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var stub: ServiceStub

    @Before
    fun serve() {
        // alice gets three posts (A3 with two images), one story, and one highlight with id 77
        // titled Trip.
        profile("alice", "id=42\nfull_name=Alice A\n")
        post("alice", "A1", 40 to 50)
        post("alice", "A2", 30 to 30)
        post("alice", "A3", 20 to 20, 20 to 20)
        image(File(folder.root, "alice/stories/1.png"), 10 to 10)
        image(File(folder.root, "alice/highlights/77/1.png"), 10 to 10)
        File(folder.root, "alice/highlights/77/title.txt").writeText("Trip")
        // bob is private, has one post, and has no followers line.
        profile("bob", "id=7\nprivate=true\n")
        post("bob", "B1", 10 to 10)
        stub = ServiceStub(folder.root)
        System.setProperty(StateCell.HOSTS_SETTING, stub.url)
        // Profiles are a premium feature: the test buys it, as billing answers unpaid.
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
    }

    @After
    fun stop() {
        System.clearProperty("remote.config.file")
        SharedConfig.instance = null
        stub.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun login() {
        // Writes the same cookie string to CookieManager and under KEY_COOKIE; ds_user_id=42
        // matches the id=42 that serve gives alice.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=42; shbid=7; shbts=9")
        DataHelper.storage.putString("ds_user_id=42; shbid=7; shbts=9", "KEY_COOKIE")
    }

    private fun open(username: String): ProfileFragment {
        // A returning user: the welcome flow of the first start is done.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Built with the launcher intent, so the activity starts as it would from the launcher.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<EditText>(R.id.urlInput).setText("https://www.instagram.com/$username/")
        // Moves the looper clock 1100 ms forward before tapping, since the test does not expect an
        // earlier tap to count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity.findViewById<View>(R.id.action_button).performClick()
        idle()
        // single() fails if the tap opened no ProfileFragment or opened more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
    }

    /**
     * Among the child pages, the one with ARG_POSITION 0 is the posts grid.
     */
    private fun ProfileFragment.posts() =
        childFragmentManager.fragments.filterIsInstance<ProfilePageFragment<*>>().first { it.requireArguments().getInt("ARG_POSITION") == 0 }

    @Test
    fun aProfileOpensWithItsHeaderPostsStoriesAndHighlights() {
        login()
        val profile = open("alice")
        // Waits for the view model to report done before the header is read.
        idleUntil { profile.viewModel.isDone.state.value == true }

        assertEquals("Alice A", profile.binding.toolbar.title)
        assertEquals("alice", profile.binding.toolbar.subtitle)
        // The stories and the highlights came with the profile's info.
        assertEquals(1, profile.viewModel.mediaList!!.size)
        assertEquals(listOf("Trip"), profile.viewModel.items.value.map { it.title })
        val page = profile.posts()
        // Three posts, A1 to A3; A3's two images still count as one post.
        idleUntil { (page.viewModel.items.data.value?.size ?: 0) == 3 }
        val grid = page.binding.recyclerView
        assertEquals(3, grid.adapter!!.itemCount)
    }

    @Test
    fun twoChosenPostsAreQueuedAndSaved() {
        val workManager = newWorkManager()
        val mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        login()
        val profile = open("alice")
        idleUntil { profile.viewModel.isDone.state.value == true }
        val page = profile.posts()
        idleUntil { (page.viewModel.items.data.value?.size ?: 0) == 3 }
        val grid = page.binding.recyclerView

        // A long press starts the choice with the post pressed; a tap adds another.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        idleUntil { profile.viewModel.selectionCount.state.value == 1 }
        assertTrue(profile.binding.cvDownloadMenu.isShown)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // A tap is taken a moment later, so a double tap isn't taken twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        idleUntil { profile.viewModel.selectionCount.state.value == 2 }
        assertEquals(profile.getString(R.string.selected, 2), profile.binding.tvCount.text.toString())

        // headerButton starts saving the chosen posts; the test then waits until every queued work
        // has finished.
        profile.binding.headerButton.performClick()
        idleUntil { workManager.allFinished() }

        // Each saved file's pixel size identifies its post, and sorting by width gives a fixed
        // order to compare against.
        val saved = mediaStore.folder.listFiles()!!.map { ImageIO.read(it).let { image -> image.width to image.height } }.sortedBy { it.first }
        assertEquals(listOf(30 to 30, 40 to 50), saved)
    }

    @Test
    fun aTabLoadsItsNextPageAsItsEndComesIntoView() {
        login()
        profile("carol", "id=5\n")
        // 41 posts, C00 to C40; with pages of 21, the second page brings 20 and no third page
        // exists.
        repeat(41) { post("carol", "C%02d".format(it), 4 to 4) }
        val profile = open("carol")
        idleUntil { profile.viewModel.isDone.state.value == true }
        val page = profile.posts()
        val loaded = { page.viewModel.items.data.value?.size ?: 0 }
        // First page: 21 of the 41 posts.
        idleUntil { loaded() == 21 }

        // Pages of 21: the grid's end brings the other 20, and nothing comes after the last.
        page.binding.recyclerView.scrollToPosition(20)
        idleUntil { loaded() == 41 }
        page.binding.recyclerView.scrollToPosition(40)
        // Waits for any load started by reaching the last item to end, then checks that no further
        // items arrived.
        idleUntil { page.viewModel.isLoadingMore.state.value == false }
        assertEquals(41, loaded())
    }

    @Test
    fun aPrivateProfileShowsItsPostsToAFollowerAndItsMessageToOthers() {
        login()
        // The login is alice's (id 42): dave's posts need it, bob's are not for her.
        profile("dave", "id=9\nprivate=true\nfollowers=alice\n")
        post("dave", "D1", 10 to 10)
        val profile = open("dave")
        idleUntil { profile.viewModel.isDone.state.value == true }
        val page = profile.posts()
        idleUntil { (page.viewModel.items.data.value?.size ?: 0) == 1 }

        // Bob's header shows; his tabs' posts end in the screen's private-account message.
        val bob = open("bob")
        val shown = { bob.binding.errorView.findViewById<TextView>(R.id.error_message).text.toString() }
        // Waits for the message text rather than a fixed time, since the posts tab fails only
        // after its load completes.
        idleUntil { shown() == bob.getString(R.string.error_private_account_message) }
        assertEquals(bob.getString(R.string.error_private_account_message), shown())
        assertTrue(bob.binding.errorView.isShown)
    }

    @Test
    fun aPrivateProfileAndAStoryWithoutLoginEndInTheirMessages() {
        // No login() here, so neither profile is opened with a stored cookie.
        assertShowsError(open("bob"), R.string.error_private_account_message)
        // Stories are shown only to a login: a profile with one asks for it.
        assertShowsError(open("alice"), R.string.error_need_login_message)
    }

    /**
     * Waits for the error text, then checks that the error view is shown and the content is
     * hidden.
     */
    private fun assertShowsError(profile: ProfileFragment, message: Int) {
        val shown = { profile.binding.errorView.findViewById<TextView>(R.id.error_message).text.toString() }
        idleUntil { shown() == profile.getString(message) }
        assertEquals(profile.getString(message), shown())
        assertTrue(profile.binding.errorView.isShown)
        assertFalse(profile.binding.clContent.isShown)
    }

    @Test
    fun withoutPremiumTheProfileOffersItAndLoadsNothing() {
        // Premium is on sale and profiles are not free: the test's purchase is taken back.
        val config = folder.newFile("remote-config.properties").apply { writeText("PREMIUM_PURCHASE_AVAILABLE=true\n") }
        System.setProperty("remote.config.file", config.path)
        SharedConfig.instance = null
        // Overwrites the purchase that serve stored, so the user has no premium.
        DataHelper.storage.put(false, "KEY_PRODUCT_PURCHASED_premium")
        val profile = open("alice")
        idle()

        val offer = profile.binding.scrollView
        assertTrue(offer.isShown)
        assertFalse(profile.binding.clContent.isShown)
        // isDone stays null: loading never started, not even to fail.
        assertEquals(null, profile.viewModel.isDone.state.value)
        offer.findViewById<View>(R.id.premium_button).performClick()
        idle()
        // Searches the activity's fragments for the premium screen that the offer's button opened.
        assertTrue(profile.requireActivity().supportFragmentManager.fragments.any { it is PremiumFragment })
    }

    private fun profile(username: String, properties: String) {
        File(folder.root, username).mkdirs()
        File(folder.root, "$username/profile.properties").writeText(properties)
        // Every profile gets an 8×8 picture.
        image(File(folder.root, "$username/picture.png"), 8 to 8)
    }

    /**
     * Images are numbered from 1 inside posts/code, one per size given, so A3 gets 1.png and
     * 2.png.
     */
    private fun post(username: String, code: String, vararg sizes: Pair<Int, Int>) =
        sizes.forEachIndexed { i, size -> image(File(folder.root, "$username/posts/$code/${i + 1}.png"), size) }

    private fun image(file: File, size: Pair<Int, Int>) {
        file.parentFile!!.mkdirs()
        // A blank RGB image of the given size; the tests only ever compare sizes.
        ImageIO.write(BufferedImage(size.first, size.second, BufferedImage.TYPE_INT_RGB), "png", file)
    }
}
