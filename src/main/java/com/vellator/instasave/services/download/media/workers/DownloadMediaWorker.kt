/*
 * Downloads the media of a batch of posts given in the worker's input data, records every post and
 * media item in the database, and reports progress through a status repository, notifications and
 * the global download listeners. performWork announces the start, saves a status record, then
 * trims posts already saved under the same download id so that only media without a stored file is
 * fetched again. It walks the posts and their media on the IO dispatcher, fetching each item
 * through a quality-ordered list of urls with retries, plus an optional cover, and inserts one
 * media row per item. The three public counters are the shared state: the loop updates them, and
 * the progress and notification code reads them. An out-of-memory or no-disk-space error on any
 * media ends the run by throwing out of insertMedia.
 */
package com.vellator.instasave.services.download.media.workers

import account.AccountManager
import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkerParameters
import api.ApiError
import api.ApiSuccess
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.exceptions.DownloadLocateNotFoundException
import com.vellator.instasave.core.domain.exceptions.NoMediaException
import com.vellator.instasave.services.download.common.workers.DownloadWorker
import com.vellator.instasave.services.download.media.entity.DownloadInfo
import com.vellator.instasave.services.download.media.entity.MediaInfo
import com.vellator.instasave.services.download.media.entity.PostInfo
import content.ContentType
import content.PictureQuality
import downloadresult.DownloadError
import downloadresult.MediaDownloadFailure
import downloadresult.MediaDownloadResult
import downloadresult.MediaError
import entities.MediaEntity
import entities.MediaType
import post.PostType
import entities.ProfileEntity
import errors.isConnectionError
import executor.RetryExecutor
import files.FileDeleter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import listeners.DownloadListeners
import locator.ServiceLocator
import logging.Logger
import mappers.toContentType
import media.MediaFile
import media.MediaResource
import media.MediaSize
import okhttp3.internal.http2.StreamResetException
import preferences.DownloadPreferences
import profile.ProfileRepository
import relations.DownloadPostWithDetails
import remoteconfig.RemoteConfig
import results.createMediaDownloadResult
import retrofit2.HttpException
import retry.RetrySettingsProvider
import settings.Settings
import status.DownloadStatusRepository
import statusmodel.DownloadState
import statusmodel.DownloadStatus
import statusmodel.DownloadType
import thumbnail.ThumbnailGenerator
import user.UserInfo
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException

class DownloadMediaWorker(
    appContext: Context,
    params: WorkerParameters,
) : DownloadWorker(appContext, params) {

    /**
     * Counts posts the loop has left, including a post cut short by a stop, because the increment
     * follows the inner loop unconditionally.
     */
    var processedPostsCount = 0
    /**
     * Failed and downloaded counts split on whether the built entity carries an error, so their
     * sum equals the media items handled so far.
     */
    var failedMediaCount = 0
    var downloadedMediaCount = 0

    /**
     * Defaults to true when the input data lacks the key, so the start toast shows unless it is
     * turned off explicitly.
     */
    private val showStartNotification by lazy { inputData.getBoolean(KEY_SHOW_START_NOTIFICATION, true) }

    private val downloadInfo by lazy { DownloadInfo.fromData(inputData) }

    private val database by lazy { ServiceLocator.database }

    private val settings: Settings by lazy { ServiceLocator.settings }

    private val thumbnailDeleter by lazy { FileDeleter(appContext) }

    private val thumbnailGenerator by lazy { ThumbnailGenerator(appContext) }

    private val retrySettings by lazy { RetrySettingsProvider(applicationContext) }

    private val profileRepository by lazy { ProfileRepository(applicationContext) }

    private val downloadPreferences by lazy { DownloadPreferences(applicationContext) }

    private val logger: Logger by lazy { ServiceLocator.logger }

    private val downloadStatusRepository: DownloadStatusRepository by lazy { ServiceLocator.downloadStatusRepository }

    /**
     * Sums media over all input posts, not over the resumed remainder. With 10 media of which 4
     * were saved earlier, the progress message can reach at most 6 downloaded out of 10.
     */
    internal val totalMediaCount by lazy { countMedia(downloadInfo.posts) }

    /**
     * Removes the status record, the download rows for this id and the notification, then tells
     * every listener the download stopped.
     */
    override suspend fun onWorkFinished() {
        downloadStatusRepository.remove(workTag)
        database.downloadDao().deleteByDownloadId(downloadId)
        cancelNotification()
        releaseDownload(downloadId)
        val listeners = DownloadListeners.listeners
        // Iterates while holding the listeners collection's monitor, so code that changes the
        // collection under the same lock cannot do so mid-iteration.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onDownloadStopped()
            }
        }
    }

    override suspend fun onWorkFailed(t: Throwable) {
        // Writes UNKNOWN_ERROR and the throwable's text to every post row of this download,
        // whatever the throwable was.
        database.postDao().updateErrorByDownloadId(false, DownloadError.UNKNOWN_ERROR, t.toString(), downloadId)
    }

    override suspend fun onWorkCancelled() {
        // Download rows with no details are deleted; posts still flagged as downloading get that
        // flag cleared so they do not stay in a downloading state.
        for (item in database.downloadDao().getByDownloadId(downloadId)) {
            val details = item.details
            if (details == null) {
                database.downloadDao().delete(item.download.id)
                continue
            }
            if (details.state.isDownloading) {
                database.postDao().setDownloading(details.state.id, false)
            }
        }
    }

    override suspend fun performWork(): Result {
        logger.log("DownloadMediaWorker:work")
        val listeners = DownloadListeners.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onDownloadStarted()
            }
        }
        if (showStartNotification) {
            showToast(R.string.notification_download_started)
        }
        // The status record is saved before any media work, so later updateProgress calls find a
        // record under this workTag.
        downloadStatusRepository.save(
            DownloadStatus(
                workTag = workTag,
                downloadId = downloadId,
                postsCount = downloadInfo.posts.size,
                mediaCount = totalMediaCount,
                type = DownloadType.DOWNLOAD_MEDIA
            )
        )
        showStateNotification(DownloadState.DOWNLOAD)

        // Posts already saved for this download are resumed with only the media that has no file yet
        val savedPosts = database.downloadDao().getByDownloadId(downloadId).mapNotNull { it.details }
        // Posts are matched by url and media by id plus a non-null file uri. Example: a saved post
        // with 3 media, 2 of them with files, is cloned with the 1 missing item. A post whose
        // media all have files is dropped, and a post not saved yet is kept whole.
        val posts: List<PostInfo> = if (savedPosts.isNotEmpty()) {
            val remainingPosts = ArrayList<PostInfo>()
            for (post in downloadInfo.posts) {
                val details = savedPosts.firstOrNull { it.post.url == post.url }
                if (details != null) {
                    val remainingMedia = ArrayList<MediaInfo>()
                    for (media in post.media) {
                        // The media query runs once per media item, not once per post.
                        val savedMedia = database.mediaDao().getByDownloadPostId(details.downloadPost.id)
                            .firstOrNull { it.instagramId == media.instagramId && it.fileUri != null }
                        if (savedMedia == null) {
                            remainingMedia.add(media)
                        }
                    }
                    if (remainingMedia.isNotEmpty()) {
                        remainingPosts.add(post.clone(remainingMedia))
                    }
                } else {
                    remainingPosts.add(post)
                }
            }
            remainingPosts
        } else {
            downloadInfo.posts
        }

        // isStopped is checked before each post and each media, so a stop lets the current media
        // item finish before the loops end.
        withContext(Dispatchers.IO) {
            for (post in posts) {
                if (isStopped) break
                // The returned ApiError is ignored; a profile lookup failure never stops the post
                // from downloading.
                insertLastDownloadProfile(post.username)
                val savedPost = insertPost(post)
                // The base name is computed once per post. Each media name appends its position,
                // and covers append position plus _cover and always get a jpg extension.
                val fileName = createFileName(post)
                for (media in post.media) {
                    if (isStopped) break
                    val task = MediaDownloadTask(
                        media,
                        createFileNameWithExtension("${fileName}_${media.position}", media.contentType)
                    )
                    val result = downloadMedia(task, savedPost)
                    val coverResult = media.coverUrl?.let {
                        downloadCover(
                            it,
                            createFileNameWithExtension("${fileName}_${media.position}_cover", ContentType.PHOTO)
                        )
                    }
                    val entity = insertMedia(media, savedPost.post, result, coverResult)
                    // An entity skipped by insertMedia because of a stop still carries its error
                    // and is counted as failed here.
                    if (entity.error != null) failedMediaCount++ else downloadedMediaCount++
                }
                processedPostsCount++
                finishPost(savedPost.post)
            }
            // Collapses the failure count to a level: 0 failures give 0, 1 gives 1, and any higher
            // count, such as 5, gives 2.
            notifyDownloadCompleted(
                when (failedMediaCount) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
            )
        }

        logger.log("DownloadMediaWorker:finish")
        return Result.success()
    }

    /**
     * Returns 0 for an empty list or for posts without media.
     */
    private fun countMedia(posts: List<PostInfo>): Int {
        var count = 0
        for (post in posts) {
            count += post.media.size
        }
        return count
    }

    /**
     * For photo, video and carousel posts, spaces become underscores in the username, and spaces
     * and hyphens in the caption. A username of a b with caption x-y z yields a_b_x_y_z_ followed
     * by the millis. Other types use the raw username.
     */
    private fun createFileName(info: PostInfo): String = when (info.type) {
        PostType.PHOTO, PostType.VIDEO, PostType.CAROUSEL -> info.username.replace(" ", "_") + "_" +
            info.caption.replace(" ", "_").replace("-", "_") + "_" + System.currentTimeMillis()
        else -> info.username + "_" + System.currentTimeMillis()
    }

    private fun createFileNameWithExtension(name: String, contentType: ContentType): String {
        val extension = when (contentType) {
            ContentType.PHOTO -> "jpg"
            ContentType.VIDEO -> "mp4"
            ContentType.AUDIO -> "mp3"
        }
        return "$name.$extension"
    }

    // Tries the resources from the preferred quality on; an HTTP error moves on to the next url
    private suspend fun downloadMedia(task: MediaDownloadTask, savedPost: SavedPost): MediaDownloadResult {
        val resources = task.media.resources.map { MediaResource(it.url, MediaSize(it.width, it.height)) }
        // A missing stored value falls back to HIGH; valueOf throws on a stored name that is not a
        // PictureQuality constant.
        val quality = (downloadPreferences.store.source.preferences as SharedPreferences)
            .getString("KEY_DOWNLOADED_PICTURES_QUALITY", null)
            ?.let { PictureQuality.valueOf(it) } ?: PictureQuality.HIGH
        // Orders by pixel area. Ordinal 0 is largest first, 2 is smallest first, and 1 moves the
        // median to the front. Ascending areas 100, 400, 900 and 1600 have size 4, so removeAt(2)
        // moves 900 first, giving 900, 100, 400, 1600.
        val sortedResources: List<MediaResource> = when (quality.ordinal) {
            0 -> resources.sortedByDescending { it.size.width * it.size.height }
            1 -> resources.sortedBy { it.size.width * it.size.height }.toMutableList().apply {
                if (isNotEmpty()) add(0, removeAt(size / 2))
            }
            2 -> resources.sortedBy { it.size.width * it.size.height }
            else -> throw NoWhenBranchMatchedException()
        }
        val iterator = sortedResources.iterator()
        // With no resources the url is null, and downloadWithRetry fails with NoMediaException
        // without any network call.
        var resource = if (iterator.hasNext()) iterator.next() else null
        while (true) {
            logger.log("DownloadMediaWorker:downloadMedia:url = ${resource?.url}")
            val downloadResult = downloadWithRetry(resource?.url)
            val saveResult = saveDownloadedMedia(downloadResult, task, savedPost)
            // saveResult is null when the download failed, so only a connection error raised while
            // saving repeats the same url, and it keeps repeating as long as saving fails that
            // way.
            val retrySameUrl = saveResult?.exceptionOrNull()?.isConnectionError() == true
            if (!retrySameUrl) {
                // Only an HttpException from the download advances to the next url. Any other
                // outcome, or an exhausted list, returns a result built from the latest attempt.
                if (downloadResult.exceptionOrNull() is HttpException && iterator.hasNext()) {
                    logger.log("DownloadMediaWorker:downloadMedia:HttpException:downloadNextUrl")
                    resource = iterator.next()
                } else {
                    return createMediaDownloadResult(downloadResult, saveResult, resource)
                }
            }
        }
    }

    /**
     * A profile already stored locally is reinserted with id 0 from its own fields. Otherwise it
     * is fetched remotely, inserted on success, and the ApiError is returned on failure.
     */
    private suspend fun insertLastDownloadProfile(username: String): ApiError? {
        logger.log("DownloadMediaWorker:insertLastDownloadProfile:username = $username")
        val profile = database.profileDao().getByUsername(username)
        if (profile != null) {
            database.profileDao().insert(
                ProfileEntity(0L, profile.username, profile.fullName, profile.profilePicUrl, profile.isVerified)
            )
            return null
        }
        return when (val result = profileRepository.getUserInfo(username)) {
            is ApiSuccess<*> -> {
                // The unchecked cast throws ClassCastException if the success data is not a
                // UserInfo.
                val user = result.data as UserInfo
                database.profileDao().insert(
                    ProfileEntity(0L, user.username, user.fullName, user.profilePicUrl, user.isVerified)
                )
                null
            }
            is ApiError -> {
                logger.log("DownloadMediaWorker:getUserInfoError = " + result.error.name)
                result
            }
        }
    }

    private suspend fun insertMedia(
        info: MediaInfo,
        post: DownloadingPost,
        result: MediaDownloadResult,
        coverResult: MediaDownloadResult?
    ): MediaEntity {
        // Only failure results carry a throwable, so successful media get neither an error code
        // nor error text.
        val throwable = (result as? MediaDownloadFailure)?.throwable
        val type = when (info.contentType) {
            ContentType.PHOTO -> MediaType.PHOTO
            ContentType.VIDEO -> MediaType.VIDEO
            ContentType.AUDIO -> MediaType.AUDIO
        }
        // Audio keeps its cover uri only while KEY_AUDIO_COVER_ENABLED is true (the default);
        // other content types always keep any saved cover.
        val coverUri = if (info.contentType == ContentType.AUDIO) {
            if (settings.storage.getBoolean("KEY_AUDIO_COVER_ENABLED", true)) {
                coverResult?.savedMedia?.file?.uri
            } else {
                null
            }
        } else {
            coverResult?.savedMedia?.file?.uri
        }
        // Without saved media the url falls back to an empty string, the uri and path stay null,
        // and both dimensions are 0.
        val entity = MediaEntity(
            post.downloadPostId,
            info.instagramId,
            result.savedMedia?.resource?.url ?: "",
            result.savedMedia?.file?.uri,
            result.savedMedia?.file?.path,
            type,
            result.savedMedia?.resource?.size?.width ?: 0,
            result.savedMedia?.resource?.size?.height ?: 0,
            throwable?.let { resolveDownloadError(it, post.postUrl) },
            throwable?.toString(),
            info.position,
            coverUri
        )
        val error = entity.error
        // When the worker is stopped, a failed item is neither stored nor passed to onMediaSaved;
        // successful items are still stored.
        if (isStopped && error != null) {
            logger.log("DownloadMediaWorker:skipInsertMedia isStopped=$isStopped")
            logger.log("DownloadMediaWorker:downloadError = ${error.name}")
            return entity
        }
        logger.log("DownloadMediaWorker:insertMedia")
        database.mediaDao().insert(entity)
        logger.log("DownloadMediaWorker:downloadError = ${error?.name}")
        onMediaSaved(result, coverResult?.savedMedia?.file, post, entity)

        // The media row is already inserted. The post's downloading flag is cleared, and then the
        // throw leaves the download loop, skipping all remaining media and posts.
        if (entity.error == MediaError.OUT_OF_MEMORY_ERROR || entity.error == MediaError.NO_DISC_SPACE_ERROR) {
            post.isDownloading = false
            database.postDao().setDownloading(post.stateId, post.isDownloading)
            throw Exception("It makes no sense to continue downloading after a fatal error")
        }
        return entity
    }

    private fun resolveDownloadError(throwable: Throwable, postUrl: String): MediaError {
        Logger.log("DownloadMediaErrorResolver:resolve:throwable=$throwable")
        // The first matching branch wins. FileNotFoundException is an IOException but maps to the
        // location error because it is tested first. HTTP 429 gives TOO_MANY_REQUESTS, 503 gives
        // SERVER_ERROR, and 404 reaches the else branch.
        return when {
            throwable is OutOfMemoryError -> MediaError.OUT_OF_MEMORY_ERROR
            throwable is NoMediaException -> MediaError.NO_MEDIA_ERROR
            throwable is DownloadLocateNotFoundException -> MediaError.DOWNLOAD_LOCATION_NOT_FOUND_ERROR
            throwable is FileNotFoundException -> MediaError.DOWNLOAD_LOCATION_NOT_FOUND_ERROR
            throwable is HttpException && throwable.code() == 429 -> MediaError.TOO_MANY_REQUESTS_ERROR
            throwable is IOException && (
                throwable.toString().contains("there is not enough space on the disk") ||
                    throwable.toString().contains("No space left on device")
                ) -> MediaError.NO_DISC_SPACE_ERROR
            throwable is HttpException && throwable.code() in 500 until 600 -> MediaError.SERVER_ERROR
            throwable is StreamResetException && throwable.toString().contains("INTERNAL_ERROR") -> MediaError.SERVER_ERROR
            else -> {
                // Unclassified throwables are reported only when the remote flag is on and the
                // throwable is not a CancellationException; the result then depends on whether an
                // account is logged in.
                if (RemoteConfig.getInstance().values.getBoolean("LOGGING_DOWNLOAD_MEDIA_ERROR_RESOLVER_ENABLED") &&
                    throwable !is CancellationException
                ) {
                    Logger.report(Throwable("PostUrl=$postUrl", throwable))
                }
                if (AccountManager.isLoggedIn()) MediaError.UNKNOWN_ERROR else MediaError.NOT_ACCESS_ERROR
            }
        }
    }

    private suspend fun notifyDownloadCompleted(errorType: Int) {
        // Any failure shows an error message and returns early, so listeners get
        // onDownloadCompleted only when no media failed.
        if (errorType != 0) {
            val message = applicationContext.getString(
                if (errorType == 1) R.string.error_download_message else R.string.error_many_downloads_message
            )
            showMessage(null, message)
            return
        }
        showToast(R.string.notification_download_completed)
        val listeners = DownloadListeners.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onDownloadCompleted()
            }
        }
    }

    /**
     * Both writes run in NonCancellable, so cancelling the worker's coroutine does not interrupt
     * them once they start.
     */
    private suspend fun insertPost(info: PostInfo): SavedPost {
        val post = withContext(NonCancellable) {
            toDownloadingPost(database.postDao().insertPost(downloadId, info))
        }
        val downloadItemId = withContext(NonCancellable) {
            database.downloadDao().insert(downloadId, post.downloadPostId)
        }
        return SavedPost(downloadItemId, post)
    }

    private suspend fun downloadWithRetry(url: String?): kotlin.Result<Any?> {
        if (url == null) {
            return kotlin.Result.failure(NoMediaException())
        }
        // Attempts, delay and retry condition are read from retrySettings on each call and applied
        // to a new executor.
        val executor = RetryExecutor<Any?> { downloadFile(url) }
        val attempts = retrySettings.getRetryCount()
        val delayMillis = retrySettings.getRetryDelay()
        val condition = retrySettings.getRetryCondition()
        executor.attempts = attempts
        executor.delayMillis = delayMillis
        executor.condition = condition
        return executor.execute()
    }

    private suspend fun onMediaSaved(
        result: MediaDownloadResult,
        cover: MediaFile?,
        post: DownloadingPost,
        media: MediaEntity
    ) {
        // Only saved media count; the post's downloaded count is incremented in memory and then
        // written to its state row.
        if (result.savedMedia == null) return
        post.downloadedCount++
        database.postDao().updateDownloadedMediaCount(post.downloadedCount, post.stateId)
        // A thumbnail is built once per post, from the first saved item; audio uses its cover
        // image, and without a cover no thumbnail is made.
        if (post.thumbnail == null) {
            logger.log("DownloadMediaWorker:createThumbnail")
            val thumbnail = if (media.type == MediaType.AUDIO) {
                cover?.let { thumbnailGenerator.create(it, ContentType.PHOTO) }
            } else {
                thumbnailGenerator.create(MediaFile(media.fileUri!!, media.filePath), media.type.toContentType())
            }
            if (thumbnail != null) {
                logger.log("DownloadMediaWorker:updateThumbnail")
                post.thumbnail = thumbnail
                database.postDao().updateThumbnail(post.postId, thumbnail)
            } else {
                logger.log("DownloadMediaWorker:not created thumbnail ")
            }
        }
        // The audio cover file is deleted after the thumbnail step when covers are disabled, so it
        // can still serve as the post thumbnail first.
        if (media.type == MediaType.AUDIO && cover != null &&
            !settings.storage.getBoolean("KEY_AUDIO_COVER_ENABLED", true)
        ) {
            thumbnailDeleter.delete(cover)
        }
        updateProgress(DownloadState.DOWNLOAD)
        logger.log("DownloadMediaWorker:successSavingMedia")
    }

    private suspend fun saveDownloadedMedia(
        downloadResult: kotlin.Result<Any?>,
        task: MediaDownloadTask,
        savedPost: SavedPost
    ): kotlin.Result<Any?>? {
        // Returns null for a failed download, the value downloadMedia and downloadCover use to
        // mean saving was not tried.
        if (downloadResult.isFailure) {
            return null
        }
        // Unlike downloading, saving uses a RetryExecutor with its own default settings, not the
        // values from retrySettings.
        return RetryExecutor<Any?> { saveMedia(savedPost, task, downloadResult.getOrNull()) }.execute()
    }

    private suspend fun updateProgress(state: DownloadState) {
        // Pushes the current counters to the status record under workTag before refreshing the
        // notification.
        downloadStatusRepository.updateProgress(
            workTag,
            processedPostsCount,
            failedMediaCount,
            downloadedMediaCount,
            state
        )
        showStateNotification(state)
    }

    private suspend fun showStateNotification(state: DownloadState) {
        // Ordinal 0 shows a progress notification with downloaded, failed and total counts;
        // ordinal 1 shows the reconnect notification, and any other state shows nothing.
        when (state.ordinal) {
            0 -> {
                val title = applicationContext.getString(R.string.notification_download_media_title)
                val message = applicationContext.getString(
                    R.string.notification_download_media_message,
                    downloadedMediaCount,
                    failedMediaCount,
                    totalMediaCount
                )
                showProgressNotification(android.R.drawable.stat_sys_download, title, message, downloadedMediaCount)
            }
            1 -> {
                val title = applicationContext.getString(R.string.notification_download_reconnect_to_server_title)
                val message = applicationContext.getString(R.string.notification_download_reconnect_to_server_message)
                showNotification(R.drawable.ic_download_off_notification, title, message)
            }
        }
    }

    /**
     * Repeats both download and save while saving fails with a connection error; the result is
     * built with no resource.
     */
    private suspend fun downloadCover(url: String?, fileName: String): MediaDownloadResult {
        var downloadResult: kotlin.Result<Any?>
        var saveResult: kotlin.Result<Any?>?
        do {
            downloadResult = downloadWithRetry(url)
            saveResult = if (downloadResult.isFailure) {
                null
            } else {
                RetryExecutor<Any?> { saveFile(downloadResult.getOrNull(), fileName) }.execute()
            }
        } while (saveResult?.exceptionOrNull()?.isConnectionError() == true)
        return createMediaDownloadResult(downloadResult, saveResult, null)
    }

    companion object {
        @JvmStatic
        fun toDownloadingPost(details: DownloadPostWithDetails): DownloadingPost {
            val post = details.post
            val state = details.state
            return DownloadingPost(
                details.downloadPost.id,
                post.id,
                state.id,
                post.thumbnail,
                state.mediaCount,
                state.downloadedCount,
                state.isDownloading,
                post.url,
                post.title
            )
        }
    }
}
