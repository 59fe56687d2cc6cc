package tokens

import android.content.SharedPreferences
import app.settings.DataHelper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether the user is logged in: the login stores its cookie under KEY_COOKIE, checked as auth.TokenProvider checks it. */
object TokenProvider {
    private val preferences: SharedPreferences get() = DataHelper.storage.sharedPreferences

    fun isAvailable() = auth.TokenProvider.loadAuthorizedCookie() != null

    /** The login state now and on each change of the stored cookie. */
    fun observe(): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "KEY_COOKIE") trySend(isAvailable())
        }
        trySend(isAvailable())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    fun observeState() = observe()
}
