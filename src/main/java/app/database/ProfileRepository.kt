/*
 * Every public method wraps its arguments in an action built with this repository. It then hands
 * that action to run, which awaits it on the IO dispatcher, so callers may suspend from the main
 * thread. Each method casts the Any? result to its own type.
 */
package app.database

import com.vellator.instasave.core.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FavoriteProfile
import model.Profile

/**
 * The favorite and last-download profile rows. Each operation is one of the prebuilt coroutine
 * bodies beside this class, run on the IO dispatcher.
 */
class ProfileRepository(@JvmField val storage: AppDatabase) {

    @JvmField
    val profiles = storage.lastDownloadProfileDao()

    suspend fun getFavoriteProfile(username: String?) = run(GetFavoriteProfileAction(this, username, null)) as FavoriteProfile?

    suspend fun insertFavoriteProfile(profileId: String?, username: String?, fullUsername: String?, profilePicUrl: String?) {
        run(InsertProfileAction(this, profileId, username, fullUsername, profilePicUrl, null))
    }

    /**
     * The action's result must be a non-null Int, or this cast throws.
     */
    suspend fun deleteFavoriteProfile(username: String?) = run(DeleteFavoriteAction(this, username, null)) as Int

    suspend fun updateFavoritePicture(rowId: Long, profilePicUrl: String?) {
        run(UpdateFavoriteAction(this, rowId, profilePicUrl, null))
    }

    suspend fun getProfile(username: String?) = run(GetProfileAction(this, username, null)) as Profile?

    suspend fun updateProfilePicture(rowId: Long, profilePicUrl: String?) {
        run(UpdateProfileAction(this, rowId, profilePicUrl, null))
    }

    suspend fun deleteProfile(username: String?) {
        run(DeleteProfileAction(this, username, null))
    }

    /**
     * Each action must be a suspending CoroutineScope block; anything else fails this cast with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun run(action: Any) = withContext(Dispatchers.IO, action as suspend CoroutineScope.() -> Any?)
}
