package app.database

import app.database.jobs.SaveDownloadInfoJob
import app.download.model.DeleteFullDownloadInfo
import app.settings.DataHelper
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

    // Deletes the rows of one listed download.
    @Suppress("UNCHECKED_CAST")
    suspend fun updateDetails(details: DeleteFullDownloadInfo) {
        withContext(Dispatchers.IO, SaveDownloadInfoJob(this, details, null) as suspend CoroutineScope.() -> Any?)
    }
}
