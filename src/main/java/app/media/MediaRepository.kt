package app.media

import android.content.SharedPreferences
import app.files.FileDeleter
import app.settings.DataHelper
import com.vellator.instasave.core.data.database.AppDatabase
import content.ContentType
import entities.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import media.MediaFile
import kotlinx.coroutines.withContext
import thumbnail.ThumbnailGenerator

/**
 * The saved posts the media viewer shows: their Media rows, their files on the device and their
 * preview, and the viewer's settings.
 */
class MediaRepository(
    val database: AppDatabase,
    val files: FileDeleter,
    val previews: ThumbnailGenerator,
    val settings: DataHelper,
) {
    /** The viewer checks saved files through this under both names. */
    val store: FileDeleter get() = files

    // Room keeps its work off the main thread, so each of these moves to the IO dispatcher.

    suspend fun getPostMedia(postId: Long): List<Media> = withContext(Dispatchers.IO) { database.mediaDao().getMediaByPostId(postId) }

    /** Every saved copy of a media, found by its id on the service, in the posts that hold it. */
    suspend fun getMediaByFileName(fileName: String): List<Media> = withContext(Dispatchers.IO) { findMediaByFileName(fileName) }

    /** The same, on the caller's thread. */
    fun findMediaByFileName(fileName: String): List<Media> {
        val postIds = database.query("SELECT DISTINCT postId FROM Media WHERE instagramId = ?", arrayOf(fileName)).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); cursor.getLong(0) }
        }
        return postIds.flatMap(database.mediaDao()::getMediaByPostId).filter { it.instagramId == fileName }
    }

    suspend fun deleteMedia(mediaId: Long): Boolean = withContext(Dispatchers.IO) { update("DELETE FROM Media WHERE id = ?", mediaId) > 0 }

    /** Removes the post's rows: its media, the post, its info, its download state and its download entries. */
    suspend fun deletePost(postId: Long) = withContext(Dispatchers.IO) {
        database.runInTransaction {
            update("DELETE FROM Media WHERE postId = ?", postId)
            update("DELETE FROM PostInfo WHERE id IN (SELECT postInfoId FROM Post WHERE id = ?)", postId)
            update("DELETE FROM DownloadPostInfo WHERE id IN (SELECT downloadPostInfoId FROM Post WHERE id = ?)", postId)
            update("DELETE FROM Download WHERE postId = ?", postId)
            update("DELETE FROM Post WHERE id = ?", postId)
        }
    }

    suspend fun createPreview(file: MediaFile, type: ContentType): String? = withContext(Dispatchers.IO) { previews.create(file, type) }

    suspend fun updatePostPreview(postId: Long, previewPath: String?) = withContext(Dispatchers.IO) {
        update("UPDATE PostInfo SET thumbnailPath = ? WHERE id = (SELECT postInfoId FROM Post WHERE id = ?)", previewPath, postId)
    }

    /** Emits on every change of the app's settings, while collected. */
    fun settingsChanges(): Flow<String?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> trySend(key) }
        val preferences = settings.storage.sharedPreferences
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private fun update(sql: String, vararg args: Any?): Int {
        val statement = database.compileStatement(sql)
        args.forEachIndexed { index, value ->
            when (value) {
                null -> statement.bindNull(index + 1)
                is Long -> statement.bindLong(index + 1, value)
                else -> statement.bindString(index + 1, value.toString())
            }
        }
        return statement.executeUpdateDelete().also { statement.close() }
    }
}
