/*
 * Builds a profile-stories URL from the username and passes it, with the repository's simApi, to
 * DialogUtils.runRequest, returning whatever that call returns.
 */
package app.feed

import app.download.dao.HighlightRepo
import app.net.CallbackLambda
import dialogs.DialogUtils

/**
 * Fetches stories from the API.
 */
class StoriesFetcher(
    private val holder: HighlightRepo,
    private val username: String
) {
    suspend fun fetch(): Any? {
        val manager = holder.simApi

        val fullUrl = "https://storiesig.me/api/profile/stories?username=" + username
        // The same manager and URL go both as direct arguments and inside the CallbackLambda.
        return DialogUtils.runRequest(
           
            manager, 
            "sim_getStories",
             fullUrl, 
             username, 
              CallbackLambda(16, manager, fullUrl),
               4
        )
    }
}
