/*
 * Stores the encoded request token and an update timestamp in preferences, then takes a username
 * from the raw token and keeps it when non-empty.
 */
package app.auth

import android.content.SharedPreferences
import app.settings.DataHelper

suspend fun AuthorizationViewModel.saveRequestTokenCoroutine(requestToken: String): Unit {
    val encodedRequestToken = android.support.v4.media.session.b_2.u(requestToken)
    // A null encoding skips both the timestamp and the token write, but username extraction below
    // still runs.
    if (encodedRequestToken != null) {
        val dataHelper = deps.settings as DataHelper
        val preferences = dataHelper.preferences
        preferences.put(System.currentTimeMillis(), "KEY_LAST_REQUEST_TOKEN_UPDATE_MILLIS")
        val editor = (preferences.sharedPreferences as SharedPreferences).edit()
        editor.putString("KEY_REQUEST_TOKEN", encodedRequestToken).apply()
    }
    val firstToonRemoved = ii.g_2.E0(requestToken, "username=", "")
    val trimmedToon = ii.g_2.I0(firstToonRemoved, "&", firstToonRemoved)
    // An empty extraction leaves the previous username untouched instead of clearing it.
    val result = if (trimmedToon.length > 0) trimmedToon else null
    if (result != null) {
        username = result
    }
}
