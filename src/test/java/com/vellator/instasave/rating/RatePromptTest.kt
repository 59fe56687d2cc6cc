package com.vellator.instasave.rating

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.settings.DataHelper
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatePromptTest {

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainActivity.rateDialogs() = supportFragmentManager.fragments.filter { it.tag == "RateAppDialog" }

    @Test
    fun theSixthDownloadAsksForARatingOnceAndNoEndsTheAsking() {
        DataHelper.prefs.put(5, "KEY_COUNT_MEDIA_DOWNLOADED")
        launch().get().let { assertEquals(0, it.rateDialogs().size) }

        DataHelper.prefs.put(6, "KEY_COUNT_MEDIA_DOWNLOADED")
        val controller = launch()
        val activity = controller.get()
        assertEquals(1, activity.rateDialogs().size)
        // Coming back to the activity doesn't ask again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.rateDialogs().size)

        val dialog = activity.rateDialogs().single() as DialogFragment
        dialog.requireView().findViewById<View>(R.id.rateNoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("RateAppDialog"))
        assertFalse(DataHelper.prefs.getBoolean("KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED", true))

        // A later start asks no more.
        launch().get().let { assertEquals(0, it.rateDialogs().size) }
    }
}
