package app.database

import app.database.jobs.SaveDownloadInfoJob
import app.download.model.DeleteFullDownloadInfo
import app.settings.DataHelper
import auth.LogoutCoroutine
import com.vellator.instasave.main.App
import com.vellator.instasave.core.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The downloads and profiles the screens read and change. The jobs in app/database/jobs and the
 * profile repository's actions do the work.
 */
class DataStore(
    @JvmField val database: AppDatabase = AppDatabase.instance,
    val helper: DataHelper = DataHelper,
) {
    private val profiles = ProfileRepository(database)

    suspend fun getFavoriteProfile(username: String?) = profiles.getFavoriteProfile(username)

    suspend fun updateFavoritePicture(rowId: Long, profilePicUrl: String?) = profiles.updateFavoritePicture(rowId, profilePicUrl)

    suspend fun getProfile(username: String?) = profiles.getProfile(username)

    suspend fun updateProfilePicture(rowId: Long, profilePicUrl: String?) = profiles.updateProfilePicture(rowId, profilePicUrl)

    // The profile screen's settings, favourites and login.
    val preferences get() = helper

    suspend fun downloadProfile(id: String, username: String, fullName: String, profilePicUrl: String) =
        profiles.insertFavoriteProfile(id, username, fullName, profilePicUrl)

    suspend fun removeProfile(username: String) = profiles.deleteFavoriteProfile(username)

    /** A profile picture the app saved (a file address): it goes when the row points elsewhere. */
    fun deleteProfilePicture(url: String?) {
        if (url.isNullOrEmpty()) return
        val file = androidx.appcompat.app.a_2.y(App.instance.applicationContext, url)
        if (file.isFile) file.delete()
    }

    /** Logs the user out (the profile's "switch account"). */
    suspend fun clearSession() {
        withContext(Dispatchers.Main, LogoutCoroutine())
    }

    // Deletes the rows of one listed download.
    @Suppress("UNCHECKED_CAST")
    suspend fun updateDetails(details: DeleteFullDownloadInfo) {
        withContext(Dispatchers.IO, SaveDownloadInfoJob(this, details, null) as suspend CoroutineScope.() -> Any?)
    }
}
