package app.database

import app.database.jobs.SaveDownloadInfoJob
import app.download.model.DeleteFullDownloadInfo
import app.AppHolder
import app.files.FileDeleter
import app.settings.DataHelper
import auth.LogoutCoroutine
import com.vellator.instasave.main.App
import com.vellator.instasave.core.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import entities.DownloadItem
import entities.Media
import media.LocalMediaLink
import queryflow.QueryFlowFactory
import work.DownloadScheduler
import java.util.concurrent.Callable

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

    /** The queue the downloads run in; the list cancels a running one there. */
    val downloadScheduler = DownloadScheduler

    val fileRegistry by lazy { FileRegistry(database, FileDeleter(AppHolder.getApp())) }

    /**
     * The newest downloads, at most limit (LoadDownloadsLimitedJob's query), each with its rows
     * and its post's first saved file, null once that file is gone.
     */
    fun loadDownloads(limit: Int): List<DownloadItem> {
        val newest = database.query("SELECT * FROM Download ORDER BY id DESC LIMIT ?", arrayOf(limit)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getLong(0) to cursor.getString(cursor.getColumnIndexOrThrow("downloadId")) else null }.toList()
        }
        val ids = newest.map { it.first }.toSet()
        val dao = database.downloadDao()
        return newest.map { it.second }.distinct()
            .flatMap { dao.getDownloadsByDownloadId(it) }
            .filter { it.download.id in ids }
            .sortedByDescending { it.download.id }
            .map { DownloadItem(it, savedFile(it.download.postId)) }
    }

    /** The same list again each time one of its tables changes. */
    fun getDownloadsFlow(limit: Int) = QueryFlowFactory.createFlow(
        database,
        arrayOf("DownloadInfo", "PostInfo", "DownloadPostInfo", "Post", "Download"),
        Callable { loadDownloads(limit) },
    )

    /** The saved media of one listed download. */
    fun loadDownloadInfo(id: Long): List<Media> {
        val postId = database.query("SELECT postId FROM Download WHERE id = ?", arrayOf(id)).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        }
        return postId?.let { database.mediaDao().getMediaByPostId(it) }.orEmpty()
    }

    private fun savedFile(postId: Long?): String? {
        val files = FileDeleter(AppHolder.getApp())
        return postId?.let { database.mediaDao().getMediaByPostId(it) }.orEmpty()
            .firstOrNull { it.uri != null && files.resourceExists(LocalMediaLink(it.uri, it.path)) }?.uri
    }

    // WorkManager runs again what a stopped app left running, and the media worker names each file
    // as it saves it: the list has nothing to restart or rename before it loads.
    fun reloadActiveDownloads() = Unit

    fun loadFixFileNames() = Unit

    // Deletes the rows of one listed download.
    @Suppress("UNCHECKED_CAST")
    suspend fun updateDetails(details: DeleteFullDownloadInfo) {
        withContext(Dispatchers.IO, SaveDownloadInfoJob(this, details, null) as suspend CoroutineScope.() -> Any?)
    }
}
