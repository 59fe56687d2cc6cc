/*
 * Fires the warning event instead of showing the login page while the remote config flag is on;
 * otherwise shows the page directly.
 */
package app.auth

import app.remoteconfig.SharedConfig

suspend fun AuthorizationViewModel.authorizationWarningCoroutine(): Unit {
    if ((deps.config as SharedConfig).remoteConfig.getBoolean("AUTHORIZATION_WARNING_ENABLED")) {
        com.bumptech.glide.e_2.g(showWarningEvent)
    } else {
        showLoginPage()
    }
}
