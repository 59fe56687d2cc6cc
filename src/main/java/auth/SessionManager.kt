package auth

/** Whether the user is logged in to the service, for the screens that need a login. */
object SessionManager {
    suspend fun isSignedIn() = TokenProvider.isAuthorized()
}
