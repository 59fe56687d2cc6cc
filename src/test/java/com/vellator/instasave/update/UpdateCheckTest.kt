package com.vellator.instasave.update

import android.os.Looper
import com.google.android.play.core.install.InstallException
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    @Test
    fun withNoStoreTheUpdateCheckOffersNothing() {
        // No offer was dismissed yet, so the check runs as the activity shows.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        assertTrue(activity.appUpdateHelper.isInitialized())
        val task = activity.appUpdateHelper.value.appUpdateInfoTask
        assertEquals(-9, (task.exception as InstallException).errorCode)
        // No offer shows: no snackbar message (the home screen has an action_button of its own).
        assertNull(activity.findViewById(R.id.dialogMessage))
    }
}
