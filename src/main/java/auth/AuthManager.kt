package auth

/** Whether a login to the service is stored: the stored cookie passes TokenProvider's check. */
object AuthManager {
    fun isAuthorized(): Boolean = TokenProvider.loadAuthorizedCookie() != null

    fun isLoggedIn(): Boolean = isAuthorized()
}
