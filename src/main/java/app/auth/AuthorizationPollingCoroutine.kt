/*
 * Repeats a cookie check on the IO dispatcher until it returns true or 30 attempts pass, and makes
 * the "Authorization error" call only when no attempt succeeded.
 */
package app.auth

import auth.SaveAuthCookie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AuthorizationViewModel.authorizationPollingCoroutine(): Unit {
    var counter = 0
    var authorized = false
    // Up to 30 checks, 100 ms apart
    do {
        counter += 1
        authorized = withContext(Dispatchers.IO) {
            SaveAuthCookie(2, null).invoke(this, null) as Boolean
        }
        // The delay also runs after a successful check, so even immediate success waits 100 ms
        // before returning.
        delay(100)
    } while (!authorized && counter < 30)
    if (!authorized) {
        com.bumptech.glide.b_2.v("Authorization error")
    }
}
