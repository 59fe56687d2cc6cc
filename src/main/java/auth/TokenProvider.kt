/*
 * Decides whether an Instagram cookie counts as a login by matching it against groups of required
 * parameters from SharedConfig, and keeps the WebView cookie store and a login state flow in step
 * with the cookie stored under KEY_COOKIE. loadAuthorizedCookie reads and checks the stored
 * cookie, then passes it to saveCookies, which copies it into CookieManager only when the WebView
 * does not already hold an authorized cookie. The state flow is built once, lazily, from the same
 * check; logout emits false on it. The many short accessors near the end all go through
 * loadAuthorizedCookie or isAuthorized.
 */
package auth

import android.util.Log
import android.webkit.CookieManager
import app.fragments.CallbackRegistry
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vellator.instasave.core.data.config.remote.entity.AuthCookieParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import logging.AppLogger

object TokenProvider {
    /**
     * Null until the first authStateFlow call; after that the same flow is reused.
     */
    private var authState: MutableStateFlow<Boolean>? = null
    /**
     * Holds the last logged cookie so repeated checks of an unchanged cookie log only once.
     */
    private var lastCookie: String? = null

    @JvmStatic
    fun readInstagramCookie(): String? {
        // getInstance can throw when no WebView is available on the device.
        val cookieManager: CookieManager? = try {
            CookieManager.getInstance()
        } catch (th: Throwable) {
            AppLogger.logException(th)
            val message = th.message
            // Only a missing WebView is tolerated, anything else is rethrown
            if (message == null || !message.contains("WebView", true)) {
                throw th
            }
            // On a tolerated failure the registry is notified and no cookie is read.
            CallbackRegistry.notifyAttached()
            null
        }
        if (cookieManager != null) {
            val cookie = cookieManager.getCookie("https://www.instagram.com")
            // An empty cookie string is treated the same as no cookie.
            if (cookie != null && cookie.length > 0) {
                return cookie
            }
        }
        return null
    }

    @JvmStatic
    fun checkAuthorization(cookie: String?, doLog: Boolean): Boolean {
        var authorized = false
        if (cookie != null) {
            // The shared config is created and published on first use.
            var config = SharedConfig.instance
            if (config == null) {
                config = SharedConfig()
                SharedConfig.instance = config
            }
            val authCookieParams: AuthCookieParams
            // Without useCache the params are loaded on every call; with it, only the first load
            // is kept.
            if (!config.useCache) {
                authCookieParams = config.loadAuthCookieParams()
            } else {
                var cached = config.cachedAuthCookieParams
                if (cached == null) {
                    cached = config.loadAuthCookieParams()
                    config.cachedAuthCookieParams = cached
                }
                authCookieParams = cached
            }
            val params = authCookieParams.params
            // Authorized when every parameter of at least one group is present in the cookie
            authorized = params.any { group -> group.all { cookie.contains(it, false) } }
            if (doLog && lastCookie != cookie) {
                lastCookie = cookie
                // Groups [["a","b"],["c"]] render as "[a,b][c]".
                val paramsText = params.joinToString("][", "[", "]", transform = CookieFormatter.joinParams)
                com.bumptech.glide.b_2.w(
                    "AuthorizationManagerImpl",
                    "checkAuthorization: authorized:" + authorized + " cookie:" +
                        android.support.v4.media.session.b_2.s(cookie) + " params:" +
                        android.support.v4.media.session.b_2.s(paramsText)
                )
                if (!authorized) {
                    // Only cookie names are logged: "a=1; c=2" becomes "a,  c", since the leading
                    // space of each part is kept.
                    val message = "checkAuthFailed: cookieParams:" +
                        cookie.split(";").joinToString(transform = CookieFormatter.formatCookie) +
                        " authParams:" + paramsText
                    val logMessage = "AuthorizationManagerImpl:" + message
                    Log.d(AppLogger::class.java.simpleName, logMessage)
                    FirebaseCrashlytics.getInstance().log(logMessage)
                }
            }
        }
        return authorized
    }

    fun saveCookies(cookies: String?) {
        // Nothing is written when the WebView already holds an authorized cookie, so it is never
        // overwritten.
        if (cookies != null && cookies.length != 0 && !checkAuthorization(readInstagramCookie(), false)) {
            val cookieManager: CookieManager? = try {
                CookieManager.getInstance()
            } catch (th: Throwable) {
                AppLogger.logException(th)
                val message = th.message
                if (message == null || !message.contains("WebView", true)) {
                    throw th
                }
                CallbackRegistry.notifyAttached()
                null
            }
            if (cookieManager != null) {
                // Each ";" part is set on its own, then flush persists the store.
                for (cookie in cookies.split(";")) {
                    cookieManager.setCookie("https://www.instagram.com", cookie)
                }
                cookieManager.flush()
            }
        }
    }

    /**
     * Returns the stored cookie only if it passes checkAuthorization, otherwise null; null makes
     * saveCookies do nothing.
     */
    fun loadAuthorizedCookie(): String? {
        var str = DataHelper.storage.preferences.getString("KEY_COOKIE", null)
        if (str == null || str.length <= 0) {
            str = null
        }
        if (!checkAuthorization(str, false)) {
            str = null
        }
        saveCookies(str)
        return str
    }

    /**
     * Never suspends; it runs the same synchronous check as loadAuthorizedCookie.
     */
    suspend fun isAuthorized(): Boolean = loadAuthorizedCookie() != null

    /**
     * Later calls return the first flow without rechecking, so changes arrive only through emit.
     */
    fun authStateFlow(): MutableStateFlow<Boolean> {
        var flow = authState
        if (flow == null) {
            var cookie: String? = null
            val stored = DataHelper.storage.preferences.getString("KEY_COOKIE", null)
            if (stored != null && stored.length > 0) {
                cookie = stored
            }
            flow = MutableStateFlow(checkAuthorization(cookie, false))
            authState = flow
            saveCookies(cookie)
        }
        return flow
    }

    /** Logged in or out, now and on every change (the profile search follows it). */
    fun profileStates(): Flow<LoginState> = authStateFlow().map { if (it) LoginState.LOGGED_IN else LoginState.LOGGED_OUT }

    // The request functions read the authorized cookie and the login state under these names.

    fun token(): String? = loadAuthorizedCookie()

    /**
     * Same result and cookie-store side effect as loadAuthorizedCookie.
     */
    fun fetchToken(): String? = loadAuthorizedCookie()

    fun getToken(): String? = loadAuthorizedCookie()

    /** Empty when no login is stored, as a Cookie header value. */
    fun getCookie(): String = loadAuthorizedCookie() ?: ""

    fun fetch(): String? = loadAuthorizedCookie()

    suspend fun isLoggedIn(): Boolean = isAuthorized()

    suspend fun isTokenValid(): Boolean = isAuthorized()

    suspend fun hasToken(): Boolean = isAuthorized()

    suspend fun hasValidToken(): Boolean = isAuthorized()

    suspend fun checkLogin(): Boolean = isAuthorized()

    suspend fun check(): Boolean = isAuthorized()

    /**
     * Returns the mutable flow itself, so callers can emit on it too.
     */
    fun loginStateFlow() = authStateFlow()

    /**
     * Same as isAuthorized.
     */
    suspend fun checkValidity(): Boolean = isAuthorized()
}
