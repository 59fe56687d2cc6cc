/*
 * Checks the dialogs MainActivity shows at start: the rate prompt, with the stored download count
 * set to 6 before launch, and the message for a session that ended. launch builds the activity and
 * idles the main looper, so fragments committed during start can be found by the RateAppDialog
 * tag. Answering no and answering yes are each checked through the stored flag, the dialog
 * closing, and, for yes, the store intent.
 */
package com.vellator.instasave.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.settings.DataHelper
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RatePromptTest {

    /**
     * Idles after setup, so fragments committed during start are in the manager before a test
     * looks them up.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun answeringNoToTheRatePromptEndsTheAsking() {
        // Set before launch, since the tests expect the prompt to be decided as the activity
        // starts.
        DataHelper.prefs.put(6, "KEY_COUNT_MEDIA_DOWNLOADED")
        val activity = launch()
        val dialog = activity.supportFragmentManager.findFragmentByTag("RateAppDialog") as DialogFragment

        dialog.requireView().findViewById<View>(R.id.rateNoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag("RateAppDialog"))
        // The read's default is true, so a false result proves the app wrote false.
        assertFalse(DataHelper.prefs.getBoolean("KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED", true))
        // A later start asks no more.
        assertNull(launch().supportFragmentManager.findFragmentByTag("RateAppDialog"))
    }

    @Test
    fun rateOpensTheAppsStorePage() {
        DataHelper.prefs.put(6, "KEY_COUNT_MEDIA_DOWNLOADED")
        val activity = launch()
        val dialog = activity.supportFragmentManager.findFragmentByTag("RateAppDialog") as DialogFragment
        val question = dialog.requireView().findViewById<TextView>(R.id.textView2)
        val yes = dialog.requireView().findViewById<View>(R.id.rateYesButton)
        // The dialog is drawn wide enough for its question on one line and its two buttons.
        assertEquals(1, question.lineCount)
        assertTrue(yes.width > 0)

        yes.performClick()
        // A second tap straight after the first; the checks below still expect the store intent
        // and the dialog gone.
        yes.performClick()
        // 300 ms of looper time lets any delayed handling of the taps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertNull(activity.supportFragmentManager.findFragmentByTag("RateAppDialog"))
        assertFalse(DataHelper.prefs.getBoolean("KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED", true))
    }

    @Test
    fun aSessionTheServiceEndedIsToldInAMessage() {
        // With this flag set before start, the activity is expected to show a dialog with
        // error_session_invalidated.
        DataHelper.prefs.put(true, "KEY_UNHANDLED_INVALIDATE_SESSION_ERROR")
        launch()

        // The latest dialog shown in the test is the session message.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogMessage)
        assertEquals(message.context.getString(R.string.error_session_invalidated), message.text.toString())
    }
}
