package com.vellator.instasave.services.download.media.workers

import android.content.Context
import app.download.dao.DownloadDao
import app.download.dao.ImageBinding
import app.download.dao.PostInfoStore
import app.download.transfer.MediaStorage
import app.settings.DataHelper
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.services.download.media.entity.MediaInfo
import com.vellator.instasave.services.download.media.entity.PostInfo
import content.ContentType
import dao.MediaDao
import dao.PostDao
import dao.runStatement
import entities.Download
import entities.DownloadPostInfo
import entities.Media
import entities.Post
import entities.PostInfo2
import entity.FavoriteEntity
import errors.UnknownErrorType
import media.MediaKind
import okhttp3.ResponseBody
import relations.DownloadPostWithDetails
import relations.withDetails
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import work.DownloadScheduler

/** Whether the media worker says so when it starts (input data). */
const val KEY_SHOW_START_NOTIFICATION = "KEY_SHOW_START_NOTIFICATION"

/** One media of a post to save, under the file name it gets. */
internal class MediaDownloadTask(val media: MediaInfo, val fileName: String)

/** A post being saved, and the Download row that ties it to its download. */
class SavedPost(val downloadItemId: Long, val post: DownloadingPost)

/** The rows of a post being saved and its counts as the worker keeps them. */
class DownloadingPost(
    val downloadPostId: Long,
    val postId: Long,
    val stateId: Long,
    var thumbnail: String?,
    val mediaCount: Int,
    var downloadedCount: Int,
    var isDownloading: Boolean,
    url: String?,
    val title: String?,
) {
    val postUrl: String = url.orEmpty()
}

/** The worker's own name in the running-download store. */
internal val DownloadMediaWorker.workTag: String get() = notificationTag

/** The download whose posts the info worker (or a screen) stored for this worker. */
internal val DownloadMediaWorker.downloadId: String get() = inputData.getString(DownloadScheduler.KEY_DOWNLOAD_ID)!!

internal suspend fun DownloadMediaWorker.showProgressNotification(icon: Int, title: String, text: String, progress: Int) =
    showForegroundNotification(totalMediaCount, title, text, progress, icon)

internal suspend fun DownloadMediaWorker.showNotification(icon: Int, title: String, text: String) =
    showForegroundProgress(icon, title, text)

/** The file's body, streamed; an HTTP error status fails with retrofit's HttpException. */
internal suspend fun DownloadMediaWorker.downloadFile(url: String): Any? = fileApi.download(url)

/** Saves into the folder the settings give for the media's kind, else into the shared media folders. */
internal suspend fun DownloadMediaWorker.saveMedia(savedPost: SavedPost, task: MediaDownloadTask, body: Any?): Any? =
    saveBody(applicationContext, body, task.fileName, MediaKind.values()[task.media.contentType.ordinal])

// An audio's cover is a picture.
internal suspend fun DownloadMediaWorker.saveFile(body: Any?, fileName: String): Any? =
    saveBody(applicationContext, body, fileName, MediaKind.PICTURE)

private suspend fun saveBody(context: Context, body: Any?, fileName: String, kind: MediaKind) =
    MediaStorage.saveMedia(context, body as ResponseBody, fileName, kind) { _, _ -> }

/**
 * A post whose media were all tried no longer shows as downloading, and counts toward the app's
 * downloads (the bookkeeping of app/download2's CancelDownloadCoroutine). A stopped worker leaves
 * that to onWorkCancelled.
 */
internal fun DownloadMediaWorker.finishPost(post: DownloadingPost) {
    if (isStopped) return
    post.isDownloading = false
    AppDatabase.instance.postDao().setDownloading(post.stateId, post.isDownloading)
    if (post.downloadedCount > 0) {
        val count = DataHelper.storage.sharedPreferences.getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
        DataHelper.storage.put(count + 1, "KEY_COUNT_MEDIA_DOWNLOADED")
    }
}

private interface FileApi {
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}

// Each media request names its whole address; the base only satisfies the builder.
private val fileApi by lazy {
    Retrofit.Builder().baseUrl("https://www.instagram.com/").build().create(FileApi::class.java)
}

// The database under the names the media worker calls.

internal fun AppDatabase.profileDao() = lastDownloadProfileDao()

internal fun ImageBinding.getByUsername(username: String) = findByUsername(username)

/** The profile moves to the top of the last-download list: its older row goes. */
internal fun ImageBinding.insert(profile: FavoriteEntity): Long {
    deleteProfile(profile.username)
    return inserter.insertAndReturnId(profile)
}

/** A post's PostInfo, DownloadPostInfo (downloading, none saved yet) and Post rows, in one transaction. */
internal fun PostDao.insertPost(downloadId: String, info: PostInfo): DownloadPostWithDetails {
    val store = database.postInfoStore()
    return database.runInTransaction<DownloadPostWithDetails> {
        val postInfo = PostInfo2(0, info.url, info.username, info.caption, null, info.type)
        val postInfoId = store.postInfoInsertAdapter.insertAndReturnId(postInfo)
        val state = DownloadPostInfo(0, downloadId, null, info.media.size, 0, 0, true, false, false, null, null)
        val stateId = store.downloadPostInfoInsertAdapter.insertAndReturnId(state)
        val postId = entityAdapter.insertAndReturnId(Post(0, postInfoId, stateId))
        DownloadPostWithDetails(Post(postId, postInfoId, stateId), postInfo.copy(id = postInfoId), state.copy(id = stateId))
    }
}

internal fun PostDao.setDownloading(stateId: Long, isDownloading: Boolean) =
    database.postInfoStore().updateDownloading(stateId, isDownloading)

internal fun PostDao.updateErrorByDownloadId(isDownloading: Boolean, error: UnknownErrorType?, throwable: String?, downloadId: String) {
    val store: PostInfoStore = database.postInfoStore()
    database.runStatement(store.updateErrorStatement) {
        it.bindLong(1, if (isDownloading) 1 else 0)
        if (error == null) it.bindNull(2) else it.bindString(2, PostInfoStore.unknownErrorTypeToName(error))
        if (throwable == null) it.bindNull(3) else it.bindString(3, throwable)
        it.bindString(4, downloadId)
    }
}

internal fun DownloadDao.getByDownloadId(downloadId: String) = getDownloadsByDownloadId(downloadId).map { it.withDetails() }

internal fun DownloadDao.delete(id: Long) = deleteDownload(id)

internal fun DownloadDao.insert(downloadId: String, downloadPostId: Long) =
    insertDownload(Download(0, null, downloadId, System.currentTimeMillis(), null, null, downloadPostId))

internal fun MediaDao.getByDownloadPostId(downloadPostId: Long) = getMediaByPostId(downloadPostId)

// The columns under the names the media worker reads.
internal val Media.error get() = downloadError
internal val Media.fileUri get() = uri
internal val Media.filePath get() = path
internal val FavoriteEntity.fullName get() = fullUsername
internal val FavoriteEntity.isVerified get() = false
internal val PostInfo2.thumbnail get() = thumbnailPath
internal val PostInfo2.title get() = caption
internal val DownloadPostInfo.mediaCount get() = countMedia
internal val DownloadPostInfo.downloadedCount get() = countDownloadedMedia

// An audio's picture is saved beside it as its cover (app/download2 saves no other preview).
internal val MediaInfo.coverUrl get() = previewUrl.takeIf { contentType == ContentType.AUDIO }
