package app.sessions

import auth.logoutCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The login to the service, as the profile search ends it. */
class SessionManager {
    suspend fun logout() {
        withContext(Dispatchers.Main) { logoutCoroutine(this) }
    }
}
