package app.downloads

/**
 * The service lookup of the list's "check profile" action, app.auth2.RequestManager.fetchLimited,
 * whose requests wait for app/feed (README). Until then it finds no profile, and the action opens
 * the service's start page as the view model does for a failed lookup.
 */
class ProfileLookup {

    suspend fun fetchLimited(content: String): Any? = null
}
