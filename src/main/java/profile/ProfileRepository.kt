package profile

import android.content.Context
import api.ApiError
import api.ApiResponse
import app.result.ErrorType

/** Looks a profile up on the service for the last-download list. */
class ProfileRepository(private val context: Context) {
    // The service's user lookup (app/feed) waits for the login's session check to be in the build
    // (README); until then the profile is not reached, and the media are saved without it.
    suspend fun getUserInfo(username: String): ApiResponse = ApiError(ErrorType.NETWORK_ERROR)
}
