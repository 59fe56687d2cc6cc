package profile

import android.content.Context
import api.ApiError
import api.ApiResponse
import api.ApiSuccess
import app.container.DataModule
import app.result.ErrorResult
import app.result.SuccessResult
import user.UserInfo
import users.UserPageInfo

/** Looks a profile up on the service for the last-download list. */
class ProfileRepository(private val context: Context) {
    // The service's user lookup, as the profile screen resolves a username.
    suspend fun getUserInfo(username: String): ApiResponse =
        when (val result = DataModule.createRequestManager(DataModule.create(), context).resolveLogin(username)) {
            // The page's info carries no verified mark.
            is SuccessResult -> (result.data as UserPageInfo).let { ApiSuccess(UserInfo(it.username, it.fullUsername, it.profilePicUrl, false)) }
            else -> ApiError((result as ErrorResult).type)
        }
}
