/*
 * Opens BrowserFragment in the main activity with a URL and a title, the way navigateTo places it
 * in the frame layout. It checks the loaded address and the two subtitle texts. It also checks how
 * back presses are split between the page history and the fragment stack.
 */
package com.vellator.instasave.browser

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.navigation.navigateTo
import browser.BrowserFragment
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    private val url = "https://www.instagram.com/"

    @Suppress("DEPRECATION")
    @Test
    fun loadsTheAddressItIsGivenThenBackStepsThroughThePageHistoryAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As the home screen's tutorial button opens it.
        activity.navigateTo(BrowserFragment().apply { arguments = bundleOf("ARG_URL" to url, "ARG_TITLE" to "Tutorial") }, true)
        shadowOf(Looper.getMainLooper()).idle()
        val browser = activity.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        val webView = browser.requireView().findViewById<WebView>(R.id.web_view)

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("Tutorial", browser.requireView().findViewById<TextView>(R.id.text_view_subtitle).text.toString())
        assertEquals(url, browser.requireView().findViewById<TextView>(R.id.text_view_subtitle_bottom).text.toString())

        // While the page has history, back goes back in it and the browser stays.
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertSame(browser, activity.supportFragmentManager.findFragmentById(R.id.frameLayout))

        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // With no history left, the same back press removes the browser, so another fragment, or
        // none, now holds the frame.
        assertNotSame(browser, activity.supportFragmentManager.findFragmentById(R.id.frameLayout))
    }
}
