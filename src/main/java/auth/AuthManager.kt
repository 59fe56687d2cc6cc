package auth

import app.settings.DataHelper

/** Whether a login to the service is stored (the login screen keeps its cookie under KEY_COOKIE). */
object AuthManager {
    fun isAuthorized(): Boolean = !DataHelper.storage.sharedPreferences.getString("KEY_COOKIE", null).isNullOrEmpty()

    fun isLoggedIn(): Boolean = isAuthorized()
}
