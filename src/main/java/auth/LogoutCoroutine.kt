package auth

import android.webkit.WebView
import app.fragments.CallbackRegistry
import app.settings.DataHelper
import com.vellator.instasave.main.App
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import webview.clearWebViewData

// Clears the WebView, the cached profile picture and the stored credentials, then marks the user as logged out
val logoutCoroutine: suspend CoroutineScope.() -> Unit? = logout@{
    val applicationContext = App.getInstance().applicationContext!!
    // If the WebView cannot be created, logout stops with null: nothing is cleared and auth state
    // is unchanged.
    val webView: WebView = try {
        WebView(applicationContext)
    } catch (e: Throwable) {
        AppLogger.logException(e)
        CallbackRegistry.notifyAttached()
        null
    } ?: return@logout null
    clearWebViewData(webView)
    var profilePicUrl = DataHelper.storage.preferences.getString("KEY_PROFILE_PIC_URL", null)
    // A missing URL becomes empty so the file deletion below is skipped.
    if (profilePicUrl == null) {
        profilePicUrl = ""
    }
    if (profilePicUrl.length > 0) {
        val file = androidx.appcompat.app.a_2.y(applicationContext, profilePicUrl)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }
    val storage = DataHelper.storage
    // Blank values, not removal; readers treat an empty cookie as absent.
    storage.putString("", "KEY_COOKIE")
    storage.putString("", "KEY_USERNAME")
    storage.putString("", "KEY_PROFILE_PIC_URL")
    // Emitted after storage is cleared, so collectors see false only once credentials are gone.
    TokenProvider.authStateFlow().emit(false)
    // Destroyed only after its data has been cleared above.
    webView.destroy()
    com.bumptech.glide.b_2.w("AuthorizationManagerImpl", "logout")
    Unit
}

/** The logout block as a class, the form ExecutionOptions runs on the main dispatcher. */
class LogoutCoroutine : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? = logoutCoroutine(scope)
}
