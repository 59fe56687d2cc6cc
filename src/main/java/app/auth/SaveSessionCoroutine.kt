/*
 * Stores the chosen agent, fires WebView recreation, reloads the user agent, then shows the login
 * page.
 */
package app.auth

import app.session.UserAgent

suspend fun AuthorizationViewModel.saveSessionCoroutine(source: UserAgent): Unit {
    selectedAgent = source
    com.bumptech.glide.e_2.g(recreateWebViewEvent)
    loadUserAgent()
    showLoginPage()
}
