package profile

import android.content.Context
import api.ApiError
import api.ApiResponse
import app.result.ErrorType

/** Looks a profile up on the service for the last-download list. */
class ProfileRepository(private val context: Context) {
    // The service's user lookup (app/auth2/RequestManager.resolveLogin) is not in the build yet
    // (README); until it is, the profile is not reached, and the media are saved without it.
    suspend fun getUserInfo(username: String): ApiResponse = ApiError(ErrorType.NETWORK_ERROR)
}
