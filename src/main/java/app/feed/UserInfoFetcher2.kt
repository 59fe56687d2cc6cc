/*
 * Builds a profile-info URL from the username and passes it, with the repository's simApi, to
 * DialogUtils.runRequest, returning that call's result.
 */
package app.feed

import app.download.dao.HighlightRepo
import app.net.CallbackLambda
import dialogs.DialogUtils

/**
 * Fetches user information via the SIM API.
 */
class UserInfoFetcher2(
    private val holder: HighlightRepo,
    private val username: String
) {
    suspend fun fetch(): Any? {
        val step = holder.simApi

        val fullPath = "https://storiesig.me/api/profile/info?username=" + username
        // Matches StoriesFetcher except for the endpoint and the request name.
        return DialogUtils.runRequest(
           
            step, 
            "sim_getUser",
             fullPath, 
             username,
              CallbackLambda(16, step, fullPath),
               4
        )
    }
}
