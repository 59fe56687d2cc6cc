/*
 * Robolectric tests of MainActivity's first-start welcome flow. Each test builds the activity with
 * start(), lets the main looper run, then checks the fragment in frameLayout and the pages of the
 * ViewPager2. Taps go in as touch events through the window, so the views' own touch handling
 * decides what is hit. Stored preferences are read and written through DataHelper.preferences, and
 * DataHelper.state is cleared after each test.
 */
package com.vellator.instasave.welcome

import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.main.MainFragment
import app.settings.DataHelper
import app.welcome.WelcomeFragment
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private lateinit var controller: ActivityController<MainActivity>

    private val activity get() = controller.get()

    @After
    fun forgetStartupState() {
        // DataHelper.state is reached through the class, not an activity, so it outlives each
        // test; clearing it keeps the next test's start from seeing this one's value.
        DataHelper.state = null
    }

    private fun start() {
        // setup() runs create, start, resume and makes the activity visible; the idle after it
        // lets posted work such as fragment transactions and pager layout finish.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    /**
     * Advances the paused main looper's clock by two seconds, running queued tasks and delayed
     * ones that fall due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)

    private fun pager() = activity.findViewById<ViewPager2>(R.id.viewPager)

    private fun page(position: Int): View {
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0. A page that is not laid
        // out has no view holder, so !! fails the test there.
        val list = pager().getChildAt(0) as RecyclerView
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // A finger's tap: down and up at the view's centre, through the window as the device gives it.
    private fun tap(view: View) {
        // Window coordinates are what the decor view dispatches in. A view at (100, 400) sized
        // 200×80 is tapped at (200, 440).
        val at = IntArray(2).also(view::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time and event time, with no meta state, as a quick tap.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    // The pages move on when their button is tapped, the last page on its lines.
    private fun tapPage(position: Int) = tap(page(position).findViewById(if (position == 2) R.id.table_layout else R.id.button))

    @Test
    fun aFirstStartShowsTheWelcomeFlow() {
        start()

        assertTrue(screen() is WelcomeFragment)
        assertEquals(3, pager().adapter!!.itemCount)
        assertEquals(0, pager().currentItem)
        // The first page must be accepted before the pages swipe.
        assertFalse(pager().isUserInputEnabled)
        tapPage(0)
        assertEquals(1, pager().currentItem)
        assertTrue(pager().isUserInputEnabled)
    }

    @Test
    fun pickingAThemeStoresItAndTheActivityTakesIt() {
        start()
        tapPage(0)

        val themes = page(1).findViewById<RecyclerView>(R.id.theme_recycler_view)
        assertEquals(5, themes.adapter!!.itemCount)
        // performClick calls the item's click listener directly, without touch events.
        themes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        assertEquals("GREEN", DataHelper.preferences.sharedPreferences.getString("KEY_CURRENT_THEME", null))
        // The activity is made again in the new theme, on the same page of the welcome flow.
        val primary = TypedValue().also { activity.theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        // With resolveRefs true, data holds the resolved colour value, not a resource reference.
        assertEquals(activity.getColor(R.color.theme_green), primary.data)
        assertTrue(screen() is WelcomeFragment)
        assertEquals(1, pager().currentItem)
    }

    @Test
    fun finishingStoresTheFlagAndShowsTheHomeScreen() {
        start()
        tapPage(0)
        tapPage(1)
        assertEquals(2, pager().currentItem)

        tapPage(2)

        // The default true makes this fail if the flag was never written.
        assertFalse(DataHelper.preferences.getBoolean("KEY_WELCOME_SCREEN_ENABLED", true))
        assertTrue(screen() is MainFragment)
    }

    @Test
    fun theNextStartGoesStraightHome() {
        // The flag is written before start(), so the activity finds it on its first creation.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        start()

        assertTrue(screen() is MainFragment)
    }
}
