package app.util2

import android.content.Context
import android.util.Base64
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import auth.TokenProvider

/**
 * The session token of the service's web queries (fb_dtsg). The login screen stores the address
 * of each request it sees as the request token (Base64, b_2.u); the session id is read back from
 * it.
 */
class SessionConfig {
    lateinit var context: Context
    lateinit var tokenProvider: TokenProvider
    lateinit var dataHelper: DataHelper
    lateinit var sharedConfig: SharedConfig

    fun getSessionId(): String? =
        DataHelper.storage.sharedPreferences.getString("KEY_REQUEST_TOKEN", null)
            ?.let { runCatching { String(Base64.decode(it, Base64.NO_WRAP)) }.getOrNull() }
            ?.substringAfter("fb_dtsg=", "")
            ?.substringBefore("&")
            ?.ifEmpty { null }

    fun fetchSessionId() = getSessionId()

    fun loadToken() = getSessionId()

    fun getSession() = getSessionId()

    fun isSessionActive() = getSessionId() != null

    /** A new session needs the login screen; nothing here can start one. */
    fun restoreSession() = false
}
