/*
 * Turns each URL handed to this background work request into post information and decides whether
 * the work ends in success or failure. performWork runs first: on Android 12 and later it waits
 * until the app is in the foreground, then registers a download state and shows a progress
 * notification. It then calls fetchDownloadInfos, which checks each URL, writes a database row for
 * it, and uses resolveDownloadInfo to pick a loader. processDownloadInfo stores the collected
 * posts and chooses the result. The download-state entry keyed by channelName, and the rows and
 * directory keyed by notificationTag, are shared by these steps and removed again by the failure
 * and cancel hooks.
 */
package com.vellator.instasave.services.download.info.workers

import ads.AdDisplayCondition
import analytics.DownloadAnalytics
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.c1_2
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.settings.DataHelper
import auth.AuthManager
import callbacks.WorkerCallback
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.mvvm.main.activity.presentation.manager.NotificationRightManager
import com.vellator.instasave.receivers.download.DeleteAlreadyDownloadNotificationReceiver
import com.vellator.instasave.services.download.common.workers.DownloadWorker
import com.vellator.instasave.services.download.info.exceptions.AuthDownloadInfoException
import com.vellator.instasave.services.download.info.exceptions.NotAuthDownloadInfoException
import com.vellator.instasave.services.download.media.entity.DownloadInfo
import com.vellator.instasave.services.download.media.entity.PostInfo
import config.RemoteConfigManager
import di.DownloadDependencies
import entity.DownloadInfoEntity
import entity.DownloadUrlEntity
import features.AlreadyDownloadedCheck
import inforesult.ErrorType
import inforesult.InfoFailure
import inforesult.InfoResult
import inforesult.InfoSuccess
import infoworker.ChooseMediaEnabledProvider
import infoworker.PostInfoMapper
import infoworker.WorkerValueProvider
import kotlinx.coroutines.delay
import listeners.DownloadInfoListeners
import logging.AppLogger
import mapping.toInfoResult
import network.ApiErrorType
import network.ApiFailure
import params.EventParams
import state.DownloadState
import state.DownloadStateEntity
import state.DownloadType
import system.AppProcess
import texts.resolveText
import tracking.DownloadUrlTracker
import java.util.regex.Pattern

class DownloadInfoWorker(appContext: Context, params: WorkerParameters) :
    DownloadWorker(appContext, params) {

    companion object {
        /**
         * Lives in the companion, so one tracker is shared by every instance of this worker in the
         * process; performWork marks the URLs started and finished on it.
         */
        @JvmField
        val urlTracker = DownloadUrlTracker()

        /**
         * Only applies when the user is not authorized and the error is one of the five listed
         * types. For example, an unauthorized CAPTCHA_ERROR becomes NEED_LOGIN_ERROR, while the
         * same error for an authorized user, or an unauthorized INVALID_URL_ERROR, is returned
         * unchanged.
         */
        @JvmStatic
        fun mapError(error: ErrorType): ErrorType {
            return if (!AuthManager.isAuthorized() && listOf(
                    ErrorType.UNKNOWN_ERROR,
                    ErrorType.CAPTCHA_ERROR,
                    ErrorType.SERVER_ERROR,
                    ErrorType.NO_MEDIA_ERROR,
                    ErrorType.TOO_MANY_REQUESTS_ERROR
                ).contains(error)
            ) {
                ErrorType.NEED_LOGIN_ERROR
            } else {
                error
            }
        }
    }

    /**
     * Zero-based position in urls of the URL being resolved; fetchDownloadInfos sets it and
     * showStateNotification reads it.
     */
    var currentIndex = 0

    /**
     * These delegates resolve on first read, so each provider runs at most once for this worker
     * instance.
     */
    private val urls: List<String> by lazy(WorkerValueProvider(this, 5))

    private val isPremium: Boolean by lazy(WorkerValueProvider(this, 2))

    private val isChooseEnabled: Boolean by lazy(ChooseMediaEnabledProvider)

    private val appSettings: DataHelper by lazy(WorkerValueProvider(this, 4))

    private val dependencies: DownloadDependencies by lazy(WorkerValueProvider(this, 0))

    private val database: AppDatabase by lazy(WorkerValueProvider(this, 1))

    private val logger: AppLogger by lazy(WorkerValueProvider(this, 3))
    val onCancel = WorkerCallback(this, 6)

    /**
     * Clears the loading flag on every registered listener's view model. It holds the shared
     * list's lock so that code adding or removing listeners under the same lock cannot change the
     * list while it is being iterated.
     */
    override suspend fun onWorkFinished() {
        cancelNotification()
        synchronized(DownloadInfoListeners.listeners) {
            for (listener in DownloadInfoListeners.listeners) {
                listener.viewModel.isLoading.value = false
            }
        }
    }

    /**
     * Drops the download state and marks this download's info rows as failed with UNKNOWN_ERROR
     * and the throwable's text. Then it deletes the working directory tied to notificationTag.
     */
    override suspend fun onWorkFailed(throwable: Throwable) {
        dependencies.downloadStates().remove(channelName)
        database.downloadInfoDao().fail(
            false, ErrorType.UNKNOWN_ERROR,
            throwable.toString(), notificationTag
        )
        deleteDirectory(notificationTag)
    }

    /**
     * Unlike onWorkFailed, records no error. It deletes the URL and info rows for this download id
     * as well as its directory, so nothing of the download is left.
     */
    override suspend fun onWorkCancelled() {
        dependencies.downloadStates().remove(channelName)
        database.downloadUrlDao().deleteByDownloadId(notificationTag)
        database.downloadUrlDao().deleteInfosByDownloadId(notificationTag)
        deleteDirectory(notificationTag)
    }

    override suspend fun performWork(): ListenableWorker.Result {
        logger.log("DownloadInfoWorker:work")

        // Android 12 (S) restricts starting foreground services from the background, so this waits
        // for foreground importance before any foreground progress is posted.
        urlTracker.markStarted(urls)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AppProcess.refresh()
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                waitUntilForeground()
            }
        }
        withNotificationRight(R.string.notification_download_started)
        // Must be inserted before showStateNotification, because that method updates this entry by
        // channelName. Its total is urls.size and its progress starts at 0.
        dependencies.downloadStates().insert(
            DownloadStateEntity(
                channelName,
                notificationTag,
                urls.size,
                0,
                DownloadType.DOWNLOAD_INFO
            )
        )
        showStateNotification(DownloadState.DOWNLOAD)
        // Runs before fetchDownloadInfos inserts new info rows for this tag.
        database.downloadInfoDao().prepareInfos(notificationTag)

        val downloadInfo = fetchDownloadInfos()
        val result: ListenableWorker.Result = processDownloadInfo(downloadInfo)

        urlTracker.markFinished(urls)
        logger.log("DownloadInfoWorker:finish")
        return result
    }

    /**
     * Checks the condition before each one-second delay, so it returns as soon as the condition is
     * false. At most it waits count seconds: with count 5 and a condition that stays true, it
     * makes five delays; with a condition that is false at the start, it returns at once.
     */
    suspend fun pollWhile(count: Long, condition: () -> Boolean) {
        var k = 0
        while (condition.invoke() && k < count) {
            delay(1000L)
            k++
        }
    }

    /**
     * Waits 500 ms first, then checks every 500 ms. Each check uses a fresh RunningAppProcessInfo
     * filled by getMyMemoryState, and the method returns only once importance equals
     * IMPORTANCE_FOREGROUND.
     */
    suspend fun waitUntilForeground() {
        delay(500L)
        while (true) {
            AppProcess.refresh()
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return
            }
            delay(500L)
        }
    }

    /**
     * Runs after every URL, including the last; for three URLs this adds three seconds in total.
     */
    private suspend fun pollDelayIfMany() {
        // not wait if we have only one url
        if (urls.size > 1) {
            delay(1000L)
        }
    }

    /**
     * Returns posts only for URLs that resolved successfully, in URL order. Every URL that passes
     * the isStopped check gets an info row and a URL row, and failures are collected so that a
     * single summary notification can be shown after the loop.
     */
    internal suspend fun fetchDownloadInfos(): DownloadInfo {
        val posts = ArrayList<PostInfo>()
        val errors = ArrayList<ErrorType>()
        // Reused by every valid URL; each success or failure result is written to the row created
        // in the same iteration.
        var insertedId: Long = 0L
        for ((i, it) in urls.withIndex()) {

            val authorized = AuthManager.isAuthorized()
            if (DownloadAnalytics.isEnabled) {
                val eventParams = EventParams(15)
                eventParams.putString("url", it)
                eventParams.putString("authorized", authorized.toString())
                DownloadAnalytics.events.log(eventParams.bundle as Bundle, "start_download_info")
            }

            logger.log("DownloadInfoWorker:downloadInfo:url=${it}")
            // The start analytics event is logged before this check, so once the worker is stopped
            // the remaining URLs still produce events but no rows.
            if (!isStopped) {
                // Set before the notification so that it shows the index of this URL.
                currentIndex = i
                showStateNotification(DownloadState.DOWNLOAD)

                // A null result here goes to the invalid-URL branch, just like a failed pattern
                // match.
                val url = e_2.n(it)

                if (url != null && Pattern.compile(
                        "^.+instagram.+?/.+?/.+?"
                    ).matcher(url).find()
                ) {
                    logger.log("DownloadInfoWorker:downloadInfo:validUrl")

                    // Inserted as valid with no error; the outcome is filled in later by
                    // setResult.
                    insertedId = createInfoRecord(true, null)

                    saveUrl(insertedId, url)

                    when (val info = resolveDownloadInfo(url)) {
                        is InfoSuccess -> {

                            val successAuthorized = AuthManager.isAuthorized()
                            if (DownloadAnalytics.isEnabled) {
                                val eventParams = EventParams(15)
                                eventParams.putString("url", url)
                                eventParams.putString("authorized", successAuthorized.toString())
                                DownloadAnalytics.events.log(eventParams.bundle as Bundle, "success_download_info")
                            }

                            logger.log("DownloadInfoWorker:downloadInfo:success")
                            posts.add(info.post)
                            // For non-premium users with ADS_ENABLED set in remote config, this
                            // waits up to five seconds while AdDisplayCondition stays true, before
                            // the success is written.
                            val advertisingEnabled = !dependencies.settings().hasPremium() &&
                                    RemoteConfigManager.getInstance().config.getBoolean("ADS_ENABLED")

                            if (advertisingEnabled) {
                                pollWhile(5L, AdDisplayCondition)
                            }
                            database.downloadInfoDao().setResult(insertedId, null, null)
                        }
                        is InfoFailure -> {

                            val errorType = info.errorType
                            val failureAuthorized = AuthManager.isAuthorized()
                            if (DownloadAnalytics.isEnabled) {
                                val eventParams = EventParams(15)
                                eventParams.putString("url", url)
                                eventParams.putString("error_type", errorType.name)
                                eventParams.putString("authorized", failureAuthorized.toString())
                                DownloadAnalytics.events.log(eventParams.bundle as Bundle, "failure_download_info")
                            }

                            // Authorized users get every failure reported; unauthorized users get
                            // only UNKNOWN_ERROR reported, since mapError turns their other common
                            // errors into a login prompt.
                            if (AuthManager.isAuthorized()) {
                                logger.recordException(
                                    AuthDownloadInfoException(
                                        errorType, url
                                    )
                                )
                            } else if (errorType == ErrorType.UNKNOWN_ERROR) {
                                logger.recordException(
                                    NotAuthDownloadInfoException(
                                        errorType,
                                        url
                                    )
                                )
                            }
                            logger.log("DownloadInfoWorker:downloadInfo:error = ${mapError(errorType).name}")

                            if (!dependencies.settings().isDownloadAtAnyCostEnabled()) {
                                logger.log("DownloadInfoWorker:downloadInfo: download at any cost disabled")
                            }

                            // The row stores the mapped error, while the errors list keeps the raw
                            // type; mapError is applied to it again when the summary notification
                            // is built.
                            database.downloadInfoDao()
                                .setResult(
                                    insertedId,
                                    mapError(info.errorType), info.cause?.toString()
                                )

                            errors.add(info.errorType)
                        }
                        else -> {}
                    }
                } else {
                    logger.log("DownloadInfoWorker:downloadInfo:invalidUrl")
                    val error = ErrorType.INVALID_URL_ERROR
                    val id = createInfoRecord(false, error)
                    // The invalid row stores the raw input rather than the value from e_2.n.
                    // Anything over 300 characters is cut to its first 300 plus "...", which gives
                    // 303 characters.
                    var shownUrl = it
                    if (shownUrl.length > 300) {
                        shownUrl = shownUrl.substring(0, 300) + "..."
                    }
                    saveUrl(id, shownUrl)
                    errors.add(error)
                }
                pollDelayIfMany()
            }
        }

        // Counts errors, not URLs. With three URLs of which one fails, the user sees that one
        // error's specific title and message even though two URLs succeeded. Two or more errors
        // show only the generic message with no title.
        if (errors.size == 1) {
            val errorCode = mapError(errors.first())
            val title = d_2.l0(c_2.E0(errorCode), applicationContext)
            val message = resolveText(c_2.D0(errorCode), applicationContext)
            showNotification(title, message)
        } else if (errors.size > 1) {
            val errorDesc = applicationContext.getString(R.string.error_many_downloads_message)
            showNotification(null, errorDesc)
        }

        return DownloadInfo(posts)
    }

    /**
     * Branches on the ordinal of the value returned by e_2.t, so the numbering follows that type's
     * declaration order. Each loader's response is converted with a PostInfoMapper that gets its
     * own integer.
     */
    internal suspend fun resolveDownloadInfo(url: String): InfoResult {
        return when (e_2.t(url).ordinal) {
            0, 1, 2 -> dependencies.postLoader.load(url)
                .toInfoResult(PostInfoMapper(url, this, 5))
            3 -> dependencies.mediaLoader.load(url)
                .toInfoResult(PostInfoMapper(url, this, 0))
            4 -> dependencies.storyLoader.load(url, null)
                .toInfoResult(PostInfoMapper(url, this, 1))
            5 -> {
                val storyLoader = dependencies.storyLoader
                // Takes the text after "/highlights/" up to the next slash, so
                // ".../highlights/12345/" gives 12345. Without that marker, substringAfter returns
                // the whole URL and the part before the first slash is "https:", which does not
                // parse; non-numeric ids fail with INVALID_URL_ERROR without a network call.
                val path = url.substringAfter("/highlights/")
                val highlightId = path.substringBefore("/").toLongOrNull()
                if (highlightId == null) {
                    InfoFailure(ErrorType.INVALID_URL_ERROR, null)
                } else {
                    storyLoader.load(url, highlightId)
                        .toInfoResult(PostInfoMapper(url, this, 2))
                }
            }
            6 -> {
                val audioLoader = dependencies.audioLoader
                // Missing "/audio/" gives an empty string, which becomes null. ".../audio/987/"
                // gives 987, while a missing or non-numeric id becomes an ApiFailure that goes
                // through the same mapper.
                val audioId = url.substringAfter("/audio/", "").substringBefore("/", "")
                    .takeIf { it.isNotEmpty() }
                    ?.toLongOrNull()
                val response = if (audioId != null) {
                    audioLoader.api.getAudio(audioId)
                } else {
                    ApiFailure(ApiErrorType.UNKNOWN_ERROR, null, null)
                }
                response.toInfoResult(PostInfoMapper(url, this, 3))
            }
            7 -> {
                dependencies.publicStoryLoader.api.getStory(url)
                    .toInfoResult(PostInfoMapper(url, this, 4))
            }
            // Branches 8 and 9 fail quietly, while branch 10 also records an exception naming the
            // URL.
            8, 9 -> InfoFailure(
                ErrorType.UNSUPPORTED_URL_ERROR, null
            )
            10 -> {
                logger.recordException(
                    Exception(
                        "Unsupported URL " + url
                    )
                )
                InfoFailure(ErrorType.UNSUPPORTED_URL_ERROR, null)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * With posts present, the value from c_2.z0 is first stored under KEY_DOWNLOAD_INFO for this
     * tag, whatever the result. Both special outcomes apply only to non-premium requests with a
     * single URL and end in failure after removing the download state.
     */
    internal suspend fun processDownloadInfo(info: DownloadInfo): ListenableWorker.Result {
        return if (info.posts.isNotEmpty()) {
            downloadStorage.putString(notificationTag, "KEY_DOWNLOAD_INFO", c_2.z0(info))
            // This check comes before the multiple-media one. A single post with three media of
            // which one is already downloaded takes this path even when choosing media is enabled.
            if (AlreadyDownloadedCheck.isEnabled() && !isPremium && urls.size == 1 &&
                info.posts.first().media.any { it.isDownloaded }
            ) {
                dependencies.downloadStates().remove(channelName)
                notifyAlreadyDownloaded(info)
                Result.failure()
            } else if (!isPremium && urls.size == 1 &&
                info.posts.first().media.size > 1 && isChooseEnabled) {
                dependencies.downloadStates().remove(channelName)
                notifyMultipleMedia()
                Result.failure()
            } else {
                Result.success()
            }
        } else {
            // Nothing resolved: the state and directory are removed, but the info rows keep their
            // recorded errors.
            dependencies.downloadStates().remove(channelName)
            deleteDirectory(notificationTag)
            Result.failure()
        }
    }

    /**
     * The database flag is set whether or not notification permission is granted; the notification
     * itself is shown only when it is. Both notify methods use the same notification id, so a
     * later one replaces an earlier one.
     */
    private fun notifyAlreadyDownloaded(info: DownloadInfo) {
        database.downloadInfoDao().updateChooseDownloadFlag(
            hasOldFinishedDownload = true, downloadId = notificationTag
        )
        if (NotificationRightManager.isGranted) {
            val context = applicationContext
            val channelId = notificationTag
            val header = context.getString(R.string.already_download_any_media_title)
            // When called from processDownloadInfo the first two conditions already hold, so this
            // comes down to whether every media item of the first post is already downloaded,
            // which selects the "all" message.
            val actual = !isPremium && urls.size == 1 &&
                    info.posts.first().media.all { it.isDownloaded }
            val body = context.getString(
                if (actual)
                    R.string.already_download_all_media_message
                else
                    R.string.already_download_any_media_message
            )

            val positive = context.getString(R.string.already_download_button)
            val negative = context.getString(R.string.already_choose_button)

            val deleteIntent = Intent(
                applicationContext,
                DeleteAlreadyDownloadNotificationReceiver::class.java
            )
            // Gives the receiver the id of the download this notification belongs to.
            deleteIntent.putExtra("KEY_DOWNLOAD_ID", notificationTag)

            val notification = c1_2.y(
                context, deleteIntent, channelId, header, body, positive, negative
            )
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(
                16082021,
                notification
            )
        }
    }

    /**
     * Mirrors notifyAlreadyDownloaded but sets the multiple-media flag and passes no delete
     * intent.
     */
    private fun notifyMultipleMedia() {
        database.downloadInfoDao().updateMultipleMediaFlag(
            hasMultipleMedia = true, downloadId = notificationTag
        )
        if (NotificationRightManager.isGranted) {
            val context = applicationContext
            val channelId = notificationTag
            val header = context.getString(R.string.app_name)
            val body = context.getString(R.string.download_multiple_media_title)

            val positive = context.getString(R.string.download_multiple_media_download_all)
            val negative = context.getString(R.string.download_multiple_media_choose)

            val notification = c1_2.y(
                context, null, channelId, header, body, positive, negative
            )

            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(
                16082021,
                notification
            )
        }
    }

    /**
     * Always updates the state entry, using currentIndex and zero progress, before any
     * notification. Only DOWNLOAD and RESTORE post foreground progress. For the second of three
     * URLs the message is formatted with 1 and 3.
     */
    suspend fun showStateNotification(state: DownloadState) {
        dependencies.downloadStates().update(
            channelName = channelName,
            indexTask = currentIndex,
            maxProgress = 0,
            currentProgress = 0,
            state = state
        )
        when (state) {
            DownloadState.DOWNLOAD -> {
                showForegroundProgress(
                    android.R.drawable.stat_sys_download,
                    applicationContext.getString(R.string.notification_download_info_title),
                    applicationContext.getString(
                        R.string.notification_download_info_message,
                        currentIndex, urls.size
                    )
                )
            }
            DownloadState.RESTORE -> {
                showForegroundProgress(
                    R.drawable.ic_download_off_notification,
                    applicationContext.getString(R.string.notification_download_reconnect_to_server_title),
                    applicationContext.getString(R.string.notification_download_reconnect_to_server_message)
                )
            }
            else -> {}
        }
    }

    /**
     * Links the URL row both to its info row through infoId and to the whole download through
     * notificationTag, which is the key onWorkCancelled deletes by.
     */
    fun saveUrl(infoId: Long, url: String) {
        database.downloadUrlDao().insert(
            DownloadUrlEntity(
                url = url,
                downloadId = notificationTag, infoId = infoId
            )
        )
    }

    /**
     * The id returned by insert is what saveUrl stores and what setResult later updates.
     */
    fun createInfoRecord(isValidUrl: Boolean, error: ErrorType?): Long {
        val entity = DownloadInfoEntity(
            0L, channelName, notificationTag, error, null, isValidUrl,
            false, false, false, false
        )
        return database.downloadInfoDao().insert(entity)
    }
}
