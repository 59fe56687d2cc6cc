/*
 * Exercises the overview screen that the home screen's favourites button opens, with a favourite
 * profile named alice stored before each test. Tests that reach the network point
 * StateCell.HOSTS_SETTING at a local ServiceStub, then clear the setting and close the stub in
 * finally. The premium test writes a remote config file instead. The helpers share the activity
 * field: openOverview sets it, screen reads the fragment in its container, idle pumps the main
 * looper with short real sleeps, and shown searches the visible view tree for a text. Together
 * they check the premium gate, the feed and stories with a login, the delete mode and search.
 */
package com.vellator.instasave.overview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.actions2.OverviewFragment
import app.download.ProfileFragment
import app.search.SearchFragment
import app.database.ProfileRepository
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import app.util2.StateCell
import android.webkit.CookieManager
import servicestub.ServiceStub
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumFragment
import java.io.File
import java.time.Duration

// A tall screen, so that every section of the list is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class OverviewTest {
    /**
     * Set by openOverview; screen() and the back press read it, so every test must call
     * openOverview before them.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // A returning user, with a favourite profile stored.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        // runBlocking waits for the insert to finish, so the row is stored before any activity is
        // built.
        runBlocking { ProfileRepository(AppDatabase.instance).insertFavoriteProfile("7", "alice", "Alice A", "") }
    }

    @After
    fun stop() {
        // Clearing these after every test keeps one test's remote config from reaching the next
        // test.
        System.clearProperty("remote.config.file")
        SharedConfig.instance = null
    }

    /** Opens the overview by the home screen's favourites button (one click in two seconds). */
    private fun openOverview(): OverviewFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // By now idle() has advanced the looper clock 3 s (10 rounds of 300 ms), past the
        // two-second window the KDoc mentions, so this click counts.
        activity.findViewById<View>(R.id.lottie_animation_view_1).performClick()
        idle()
        return screen() as OverviewFragment
    }

    /**
     * Asks the activity's navigator for whatever fragment currently sits in its container, so the
     * result follows each navigation a test triggers.
     */
    private fun screen() = activity.navigator.findFragment(activity.fragmentContainerId)

    // The lists load from the database off the main thread, a moment after the screen opens.
    private fun idle() = repeat(10) {
        // Each round moves the looper clock 300 ms and then sleeps 30 ms of real time, letting
        // background database work post back; ten rounds make 3 s of looper time and about 300 ms
        // of wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(30)
    }

    /**
     * Depth-first search for a visible TextView whose text equals text. A hidden view cuts off its
     * whole subtree, so with the offer shown and the list hidden, shown(view, "alice") returns
     * null.
     */
    private fun shown(root: View, text: String): View? = when {
        !root.isVisible -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun favouriteProfileIsListedAndATapOpensIt() {
        val service = ServiceStub(File("stubs/service-data"))
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
        try {
            val overview = openOverview()
            val view = overview.requireView()

            // Open to everyone here, as premium is not for sale: the search button, no offer.
            assertTrue(view.findViewById<View>(R.id.overview_search_button).isVisible)
            // binding.content holds the premium offer, which stays hidden here.
            assertFalse(overview.binding.content.isVisible)

            (shown(view, "alice")!!.parent as View).performClick()
            idle()
            assertTrue(screen() is ProfileFragment)
        } finally {
            System.clearProperty(StateCell.HOSTS_SETTING)
            service.close()
        }
    }

    @Test
    fun withoutPremiumTheOfferShowsAndOpensPremium() {
        val config = File.createTempFile("remote-config", ".properties")
        // Premium is for sale and the overview is not free, so the screen shows the offer instead
        // of the favourites list.
        config.writeText("PREMIUM_PURCHASE_AVAILABLE=true\nOVERVIEW_AVAILABLE_FOR_FREE=false\n")
        System.setProperty("remote.config.file", config.path)
        // The test relies on the shared config being built again from this file when the activity
        // reads it.
        SharedConfig.instance = null
        val overview = openOverview()
        val view = overview.requireView()

        assertTrue(overview.binding.content.isVisible)
        assertFalse(view.findViewById<View>(R.id.overview_search_button).isVisible)
        assertEquals(null, shown(view, "alice"))

        view.findViewById<View>(R.id.premium_button).performClick()
        idle()
        assertTrue(screen() is PremiumFragment)
    }

    @Test
    fun withALoginTheFeedLoadsAndTheStoriesFailAsTheirRequestIsHidden() {
        val service = ServiceStub(File("stubs/service-data"))
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
        // Logged in as demo_traveller, who follows demo_friends_only.
        DataHelper.preferences.put("ds_user_id=4200001; shbid=7; shbts=9", "KEY_COOKIE")
        try {
            val overview = openOverview()
            // The stored cookie counts as a login, so no login prompt is expected.
            assertEquals(null, shown(overview.requireView(), overview.getString(R.string.overview_login)))
            // The feed's first page loads as the list's end comes into view.
            val post = shown(overview.requireView(), "demo_friends_only")!!.parent as View
            // Exactly one post is expected in that account's row after the first page loads.
            assertEquals(1, post.findViewById<RecyclerView>(R.id.posts_rv).adapter!!.itemCount)

            (shown(overview.requireView(), overview.getString(R.string.overview_stories_show))!!.parent as View).performClick()
            idle()
            // The stories request fails, as the test's name says, so tapping show ends in the
            // error view.
            assertTrue(overview.requireView().findViewById<View>(R.id.error_view).isVisible)
        } finally {
            // Both the stored cookie and the WebView cookies are removed, so the login does not
            // carry over into later tests.
            DataHelper.preferences.put("", "KEY_COOKIE")
            CookieManager.getInstance().removeAllCookies(null)
            System.clearProperty(StateCell.HOSTS_SETTING)
            service.close()
        }
    }

    @Test
    fun longPressTurnsOnDeleteModeInWhichATapDeletesAndBackLeavesIt() {
        val overview = openOverview()
        // A local function, so the row is looked up again after each change; the list may rebind
        // and hand back a different view.
        fun row() = shown(overview.requireView(), "alice")!!.parent as View
        row().performLongClick()
        idle()
        assertTrue(row().findViewById<View>(R.id.delete_iv).isVisible)

        // Back leaves the delete mode, not the screen.
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        idle()
        assertTrue(screen() is OverviewFragment)
        assertFalse(row().findViewById<View>(R.id.delete_iv).isVisible)

        row().performLongClick()
        idle()
        // In delete mode a plain tap deletes the row instead of opening the profile.
        row().performClick()
        idle()
        assertEquals(null, shown(overview.requireView(), "alice"))
        // Also checks the database, so the tap must have removed the stored row and not only
        // hidden it.
        assertEquals(null, runBlocking { ProfileRepository(AppDatabase.instance).getFavoriteProfile("alice") })
    }

    @Test
    fun searchListsTheServicesProfilesOrItsErrorAndOpensAFoundProfile() {
        val service = ServiceStub(File("stubs/service-data"))
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
        try {
            openOverview().requireView().findViewById<View>(R.id.overview_search_button).performClick()
            idle()
            val search = screen() as SearchFragment
            // Sets the query, then polls for up to 30 idle() rounds of 3 s looper time each,
            // returning the first visible view with the text, or null if it never appears.
            fun find(query: String, text: String): View? {
                search.binding.searchEditText.setText(query)
                // The query goes out a second after the typing stops.
                repeat(30) { idle(); shown(search.requireView(), text)?.let { return it } }
                return null
            }

            // A name no profile has: the code shows its error row, not an empty list.
            assertTrue(find("nobody", search.getString(R.string.something_went_wrong_try_again)) != null)
            (find("travel", "demo_traveller")!!.parent as View).performClick()
            idle()
            assertTrue(screen() is ProfileFragment)
        } finally {
            System.clearProperty(StateCell.HOSTS_SETTING)
            service.close()
        }
    }
}
