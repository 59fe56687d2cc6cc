/*
 * Runs the what's new screen end to end under Robolectric. A temporary properties file holds a
 * NOTIFICATIONS_INFO JSON with a title and two notices, and only the first notice has a button.
 * The remote.config.file system property points to that file. The test builds MainActivity and
 * opens the screen from the home menu. It then lays out the list and checks the toolbar title, the
 * rows, the stored view time and the link that the first row's button starts. The @After method
 * clears the property, the shared config and the file, because they would otherwise outlive the
 * test.
 */
package com.vellator.instasave.notifications

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * Created when JUnit makes the test instance, which happens once per test method, so each test
     * writes its own file and forgetTheConfig deletes it.
     */
    private val config = File.createTempFile("remote-config", ".properties")

    @After
    fun forgetTheConfig() {
        System.clearProperty("remote.config.file")
        SharedConfig.instance = null
        config.delete()
    }

    @Test
    fun theScreenListsTheNoticesOfTheConfigStoresTheViewTimeAndATapOpensTheLink() {
        config.writeText(
            "NOTIFICATIONS_INFO={\"title\":\"News\",\"notifications\":[" +
                "{\"title\":\"First\",\"comment\":\"One\",\"buttonTitle\":\"Open\",\"buttonUrl\":\"https://example.com/first\"}," +
                "{\"title\":\"Second\",\"comment\":\"Two\"}]}\n"
        )
        System.setProperty("remote.config.file", config.path)
        // Built only after the property is set, so the new SharedConfig can read this file's path;
        // swapping these two steps would leave it without the notices.
        SharedConfig.instance = SharedConfig()
        // Turns the welcome screen off so the activity starts on the home screen, where the menu
        // button exists.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Taken before the screen opens, so any view time stored on opening must be at least this
        // value.
        val before = System.currentTimeMillis()

        // As the what's new row of the home screen's menu opens it.
        activity.findViewById<View>(R.id.image_view).performClick()
        activity.findViewById<View>(R.id.menu_whats_new_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView has no child views until it is measured and laid out; a height of 4000 px
        // leaves room for both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        assertEquals("News", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf("First", "Second"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.message_tv).text.toString() })
        assertTrue(DataHelper.prefs.sharedPreferences.getLong("KEY_LAST_VIEWED_NOTIFICATION_MILLIS", 0) >= before)

        // The first row is the notice that has buttonTitle and buttonUrl, so a tap on its
        // close_btn is expected to start an ACTION_VIEW intent for that notice's URL.
        list.getChildAt(0).findViewById<TextView>(R.id.close_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/first", view.dataString)
    }
}
