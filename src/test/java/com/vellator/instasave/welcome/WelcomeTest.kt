package com.vellator.instasave.welcome

import android.os.Looper
import android.util.TypedValue
import app.settings.DataHelper
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @After
    fun forgetStartupState() {
        DataHelper.state = null
    }

    @Test
    fun theStoredThemeAppliesToTheActivity() {
        DataHelper.preferences.put("GREEN", "KEY_CURRENT_THEME")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val primary = TypedValue().also { activity.theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        assertEquals(activity.getColor(R.color.theme_green), primary.data)
    }
}
