package app.home

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.download.settings.MediaSettingsReader
import app.livedata.ValueEmitter
import base.ViewModelBase
import data.DownloadRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.posts.PostStore
import time.TimeUtils

/**
 * The activity's view model: the prompts it asks for once the screens show (ads, rating,
 * permission, update, session). The members in the build; the downloads' observation waits in
 * HomeViewModel.kt for the download-by-link work.
 */
internal class HomeViewModel(
    private val repository: DownloadRepository,
    private val database: PostStore,
    private val analytics: MediaSettingsReader
) : ViewModelBase() {

    val rateAppEvent = ValueEmitter<Unit>()
    val promptEvent = ValueEmitter<Unit>()
    val permissionEvent = ValueEmitter<Unit>()
    val mediaEvent = ValueEmitter<Unit>()
    val incompleteEvent = ValueEmitter<Unit>()
    val erroredEvent = ValueEmitter<Unit>()
    val sessionEvent = ValueEmitter<Unit>()
    val flaggedEvent = ValueEmitter<Unit>()

    private var updateJob: Job? = null
    private var rateAppShown = false

    private suspend fun checkAdsEligibility() {
        val mediaDownloadedCount = (repository.settings.store.prefs as SharedPreferences)
            .getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
        // When the remote flag is false, the permission setting is never read.
        if (!repository.remoteConfig.source.getBoolean("ADS_ENABLED")) return
        val isPermissionRequired = repository.settings.isPermissionRequired()
        // Prompt at 2..5 downloads or after more than 7
        if (!isPermissionRequired && (mediaDownloadedCount in 2..5 || mediaDownloadedCount > 7)) {
            com.bumptech.glide.e_2.g(promptEvent)
        }
    }

    private suspend fun maybeShowRateApp() {
        val isShowRateApp = repository.settings.store.readBoolean("KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED", true)
        if (!isShowRateApp) return
        val mediaDownloadedCount = (repository.settings.store.prefs as SharedPreferences)
            .getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
        // rateAppShown lives only in memory. The rate prompt therefore fires at most once per
        // ViewModel instance, from the sixth download on, however often setObserving(true) runs.
        if (mediaDownloadedCount > 5 && !rateAppShown) {
            rateAppShown = true
            com.bumptech.glide.e_2.g(rateAppEvent)
        }
    }

    private suspend fun maybeShowPermissionPrompt() {
        val isPermissionRequired = repository.settings.isPermissionRequired()
        if (!isPermissionRequired) {
            com.bumptech.glide.e_2.g(permissionEvent)
        }
    }

    private suspend fun maybeShowUpdateDialog() {
        val shouldDismiss = isUpdateDismissExpired()
        if (shouldDismiss) {
            com.bumptech.glide.e_2.g(mediaEvent)
        }
    }

    private suspend fun resetSessionError() {
        val isUnhandled = repository.settings.store.readBoolean("KEY_UNHANDLED_INVALIDATE_SESSION_ERROR", false)
        if (isUnhandled) {
            // The flag is cleared before signalling, so a later run sees false and the session
            // error is handled once.
            repository.settings.store.write(false, "KEY_UNHANDLED_INVALIDATE_SESSION_ERROR")
            com.bumptech.glide.e_2.g(flaggedEvent)
        }
    }

    private suspend fun isUpdateDismissExpired(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val lastUpdateDismissTime = (repository.settings.store.prefs as SharedPreferences)
            .getLong("KEY_APP_UPDATE_USER_DISMISS_MILLIS", 0L)
        return TimeUtils.difference(
            currentTimeMillis,
            lastUpdateDismissTime
        ) != 0L
    }

    fun setObserving(observing: Boolean) {
        if (observing) {
            com.bumptech.glide.e_2.g(incompleteEvent)
            com.bumptech.glide.e_2.g(erroredEvent)
            com.bumptech.glide.e_2.g(sessionEvent)
            // The checks run one after another in this order. Each true call replaces updateJob,
            // and false cancels only the job stored last.
            updateJob = viewModelScope.launch {
                checkAdsEligibility()
                maybeShowRateApp()
                maybeShowPermissionPrompt()
                maybeShowUpdateDialog()
                resetSessionError()
            }
        } else {
            updateJob?.cancel()
        }
    }
}
