/*
 * Drives MainActivity under Robolectric from the home screen's menu into the help screens and
 * back. The test switches off the welcome flow, opens the menu page and its help row, and lays out
 * the help menu's RecyclerView by hand so its rows exist as children. It then checks those rows
 * against HelpType's entries in order. Clicking a row opens HelpDetailsFragment with its pager and
 * tabs on that topic, and the toolbar's navigation button brings back SupportScreen. Every click
 * is followed by draining the main looper so that posted transactions have run before the
 * assertions read state.
 */
package com.vellator.instasave.help

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.helpdetails.HelpDetailsFragment
import app.helptype.HelpType
import app.settings.DataHelper
import app.support.SupportScreen
import com.google.android.material.tabs.TabLayout
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpTest {

    /**
     * Runs the tasks queued on the main looper, where fragment commits and click effects are
     * posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theMenuListsTheTopicsAndATopicOpensItsTabThenBackReturnsToTheMenu() {
        // A returning user opens it by the help row of the home screen's menu.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.image_view).performClick()
        activity.findViewById<View>(R.id.fifth_button).performClick()
        idle()
        val menu = activity.findViewById<RecyclerView>(R.id.recycler_view_menu)
        // Without a measure and layout pass the RecyclerView binds no child views, so this gives
        // it a 1080×4000 area for the rows read below.
        menu.measure(0, 0); menu.layout(0, 0, 1080, 4000)
        assertEquals(HelpType.entries.size, menu.adapter!!.itemCount)
        val titles = (0 until menu.childCount).map { (menu.getChildAt(it) as Button).text.toString() }
        // Rows appear in HelpType's declaration order, so a topic's ordinal is also its row index,
        // and the click below relies on that.
        assertEquals(HelpType.entries.map { activity.getString(it.title) }, titles)

        (menu.getChildAt(HelpType.DOWNLOAD_AUDIO.ordinal) as Button).performClick()
        idle()
        val details = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        assertTrue(details is HelpDetailsFragment)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(HelpType.entries.size, pager.adapter!!.itemCount)
        // The pager holds one page per topic and opens on the clicked topic's index.
        assertEquals(HelpType.DOWNLOAD_AUDIO.ordinal, pager.currentItem)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(activity.getString(R.string.help_download_audio), tabs.getTabAt(tabs.selectedTabPosition)!!.text)

        // The toolbar's back arrow goes back to the menu.
        backArrow(details.requireView().findViewById<Toolbar>(R.id.toolbar)!!).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frameLayout) is SupportScreen)
    }

    /**
     * The first ImageButton child is the toolbar's navigation button; first() throws
     * NoSuchElementException if there is none.
     */
    private fun backArrow(toolbar: Toolbar) = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
}
