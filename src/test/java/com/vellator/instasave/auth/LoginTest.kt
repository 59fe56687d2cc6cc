/*
 * Drives the login screen inside the main activity. TermsScreen is opened through
 * FragmentNavigator, and its button loads the login page in a WebView. Requests, cookies and page
 * starts are then fed to that WebView's client by hand. Each test starts from cleared cookies and
 * the INSTAGRAM user agent type. The session is checked through the stored preferences and both
 * TokenProvider objects.
 */
package com.vellator.instasave.auth

import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.auth.TermsScreen
import app.settings.DataHelper
import app.useragent.UserAgentStrings
import auth.TokenProvider
import auth.logoutCoroutine
import browser.UserAgentType
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // CookieManager is one per process, so cookies set by an earlier test are removed before
        // each fresh activity.
        CookieManager.getInstance().removeAllCookies(null)
        DataHelper.setUserAgent(UserAgentType.INSTAGRAM)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The screen opens as the login actions open it, and the page loads once the user asks for it.
    private fun openLogin(): WebView {
        FragmentNavigator.open(activity, TermsScreen(), true, 12)
        idle()
        screen()!!.binding.btnOpenLogin.performClick()
        idle()
        // The !! fails the test when the current fragment is not a TermsScreen or holds no WebView
        // after the click.
        return screen()!!.findWebView()!!
    }

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as? TermsScreen

    /**
     * A sub-resource GET request whose URL and headers are the only parts that vary between calls.
     */
    private fun request(url: String, headers: Map<String, String>) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = headers
    }

    @Test
    fun theLoginPageLoadsWithTheChosenUserAgent() {
        val webView = openLogin()

        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(webView).lastLoadedUrl)
        assertEquals(UserAgentStrings.userAgentDevice, webView.settings.userAgentString)
    }

    // The WebView reports the page's requests and the logged-in page to the client, as a browser does.
    @Test
    fun aLoggedInPageStoresTheSessionAndClosesTheScreen() {
        val webView = openLogin()
        val client = shadowOf(webView).webViewClient
        val requestUrl = "https://www.instagram.com/api/v1/users/web_profile_info/?username=alice&hl=en"
        // This profile-info request later has to come back in three forms: its URL as the request
        // token, its header as the web device id, and its username query value, alice, as the
        // stored username.
        client.shouldInterceptRequest(webView, request(requestUrl, mapOf("x-web-device-id" to "device-1")))
        // All four session cookies are set before the page start, so they are already present when
        // the cookie check reads them.
        for (cookie in listOf("ds_user_id=42", "shbid=7", "shbts=9", "sessionid=s3")) {
            CookieManager.getInstance().setCookie("https://www.instagram.com", cookie)
        }
        client.onPageStarted(webView, "https://www.instagram.com/", null)
        // The cookie check runs off the main thread, 100 ms apart.
        for (step in 0 until 50) {
            if (screen() == null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertNull(screen())
        val prefs = DataHelper.storage.sharedPreferences
        assertTrue(prefs.getString("KEY_COOKIE", null)!!.contains("sessionid=s3"))
        // The token is stored Base64-encoded; decoding it with flags 0 must give back the request
        // URL unchanged.
        assertEquals(requestUrl, String(Base64.decode(prefs.getString("KEY_REQUEST_TOKEN", null), 0)))
        assertEquals("device-1", prefs.getString("KEY_WEB_DEVICE_ID", null))
        assertEquals("alice", prefs.getString("KEY_USERNAME", null))
        assertTrue(TokenProvider.authStateFlow().value)
        // What the home screen reads.
        assertTrue(tokens.TokenProvider.isAvailable())
    }

    @Test
    fun aPageBeforeTheLoginLeavesTheScreenOpen() {
        val webView = openLogin()
        // A two-factor page start comes with no session cookies, since Before cleared them, so the
        // screen stays and no cookie is stored.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://www.instagram.com/accounts/login/two_factor", null)
        idle()

        assertTrue(screen() != null)
        assertNull(DataHelper.storage.sharedPreferences.getString("KEY_COOKIE", null))
    }

    @Test
    fun logoutClearsTheSession() {
        // The session is seeded in the three places the assertions below read: the cookie jar, the
        // stored preferences and the auth state flow.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=42; shbid=7; shbts=9")
        DataHelper.storage.putString("ds_user_id=42; shbid=7; shbts=9", "KEY_COOKIE")
        DataHelper.storage.putString("alice", "KEY_USERNAME")
        TokenProvider.authStateFlow().value = true

        // runBlocking waits for coroutines launched in its scope, so the checks run only after
        // logout's work is done.
        runBlocking { logoutCoroutine(this) }

        assertNull(CookieManager.getInstance().getCookie("https://www.instagram.com"))
        // Logout leaves the username as an empty string rather than removing the key.
        assertEquals("", DataHelper.storage.sharedPreferences.getString("KEY_USERNAME", null))
        assertNull(TokenProvider.loadAuthorizedCookie())
        assertFalse(TokenProvider.authStateFlow().value)
        assertFalse(tokens.TokenProvider.isAvailable())
    }
}
