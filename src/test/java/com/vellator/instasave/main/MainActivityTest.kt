/*
 * Checks MainActivity's start: the loading view, the startup-failure dialog and the logging of
 * billing errors. The app's start state is read from DataHelper.state, a process-wide field. A
 * test may put its own MutableStateFlow there before launch to drive the state by hand, and the
 * @After step sets it back to null. launch() builds the activity through the launcher intent and
 * drains the main looper.
 */
package com.vellator.instasave.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.settings.DataHelper
import billing2.BillingError
import billing2.BillingErrorType
import logging.AppLogger
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import state.NetworkState2

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun forgetStartupState() {
        // The state lives in the process-wide settings object: each test starts the app afresh.
        DataHelper.state = null
    }

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun loadingEndsOnceTheRemoteConfigHasLoaded() {
        val activity = launch()

        // With the default state the start completes during launch, so loading is gone and no
        // dialog is shown.
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aFailedStartHidesTheLoadingAndShowsTheMessage() {
        val state = MutableStateFlow(NetworkState2.NONE)
        // Set before launch so that the activity collects this flow; NONE keeps the loading view
        // up.
        DataHelper.state = state
        val activity = launch()
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)

        // FAILURE hides the loading view and opens the message dialog once the drain lets the
        // collector run.
        state.value = NetworkState2.FAILURE
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, activity.binding.loadingView.visibility)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            activity.getString(R.string.message_startup_failure),
            dialog.findViewById<TextView>(R.id.dialogMessage).text.toString()
        )
        // OK asks for a rating.
        dialog.findViewById<View>(R.id.dialogPrimaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RateAppDialog"))
    }

    @Test
    fun billingErrorsAreLogged() {
        val activity = launch()

        // emit is a suspend call, so it runs in the activity's lifecycleScope, and the drain below
        // lets it and its collector run.
        activity.lifecycleScope.launch {
            activity.billingManager.errorFlow.emit(BillingError(BillingErrorType.CONSUME_ERROR, 6))
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The log line holds the error's type and code in the form type=…:code=….
        assertTrue(AppLogger.logFile.readText().contains("BillingServiceError:type=CONSUME_ERROR:code=6"))
    }
}
