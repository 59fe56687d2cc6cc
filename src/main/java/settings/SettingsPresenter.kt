/*
 * Fills the settings screen from stored preferences and handles the quality and multiple-media
 * choices. updateView rebuilds the theme list, sets the option switches and locks options a
 * non-premium user cannot use. It then resolves the three download folder labels and selects the
 * quality button and media mode. Most stored values are read with runBlocking, so each read
 * finishes before drawing continues. setPicturesQuality writes the key that updateView reads the
 * quality from, and setMultipleMediaMode hands blocked choices to SettingsDialogCallback.
 */
package settings

import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import background.BackgroundDownloadChecker
import dialog.PathChangedDialog
import media.ImageQuality
import media.MultipleMediaMode
import mvp.FragmentViewModel
import style.ThemeStyle
import theme.ThemeAdapter
import theme.ThemeItem
import theme.ThemeMode
import ui.lockView

import com.vellator.instasave.R

import kotlinx.coroutines.runBlocking

class SettingsPresenter(
    view: SettingsFragment,
    repository: SettingsRepository,
    val isRestored: Boolean,
    val selectedItem: ThemeStyle?,
) : FragmentViewModel<SettingsView, SettingsRepository>(view, repository) {

    override fun updateView() {
        val items = buildThemeItems()
        val view = fragment as SettingsFragment
        // The whole list is replaced, so notifyDataSetChanged rebinds every row rather than a
        // single changed item.
        view.binding.themesRecycler.adapter.let {
            it as ThemeAdapter
            it.items = items
            it.notifyDataSetChanged()
        }
        // A restored screen keeps its scroll position.
        if (!isRestored) scrollToSelectedTheme(items)

        val dataHelper = repository.dataHelper
        view.binding.mainOptionSwitch.setChecked(dataHelper.isMainOptionEnabled())
        // When sentryDebugMeta.u() is false, the background download switch is hidden. Otherwise
        // it is checked only if the stored flag (default true), premium and
        // BackgroundDownloadChecker all allow it.
        if (runBlocking { repository.sentryDebugMeta.u() }) {
            view.binding.backgroundDownloadSwitch.setChecked(
                dataHelper.preferences.getBoolean("KEY_BACKGROUND_DOWNLOAD_ENABLED", true)
                        && dataHelper.isPremium()
                        && BackgroundDownloadChecker.isAllowed(repository.prefsHolder.context)
            )
        } else {
            view.binding.backgroundDownloadSwitch.visibility = View.GONE
        }
        view.binding.profilePicturesSwitch.setChecked(
            runBlocking {
                loadDownloadedMediaCheckEnabled(repository)
            }
        )
        view.binding.audioCoverSwitch.setChecked(
            dataHelper.preferences.getBoolean("KEY_AUDIO_COVER_ENABLED", true)
        )
        view.binding.storySavingSwitch.setChecked(
            runBlocking {
                loadLastProfilesEnabled(repository)
            }
        )

        // Options that are not available are shown as locked.
        if (dataHelper.isPremium().not()) {
            if (runBlocking {
                    repository.sentryDebugMeta.u()
                }
            ) {
                view.binding.backgroundDownloadSwitch.setLocked()
            }

            if (!runBlocking {
                    isCheckDownloadedMediaAllowed(repository)
                }
            ) {
                view.binding.profilePicturesSwitch.setLocked()
            }

            if (!runBlocking {
                    isLastProfilesAllowed(repository)
                }
            ) {
                view.binding.storySavingSwitch.setLocked()
            }

            // All three path views are locked when the folders can't be chosen.
            if (!repository.canChooseFolders()){
                view.binding.pathOneView.setPathLocked()
                view.binding.pathTwoView.setPathLocked()
                view.binding.pathThreeView.setPathLocked()
            }

            // This uses the same sentryDebugMeta.r() check as setMultipleMediaMode, so the locked
            // mode view and the blocked selection stay in step.
            if (!runBlocking {
                repository.sentryDebugMeta.r()
            }) {
                view.binding.multipleMediaModeView.lockView()
            }
        }

        // A missing key falls back to HIGH, while stored text that is not an ImageQuality name
        // makes valueOf throw IllegalArgumentException. For example, a stored MEDIUM checks
        // qualityMediumButton.
        val imageQuality = (dataHelper.preferences.sharedPreferences as SharedPreferences)
            .getString("KEY_DOWNLOADED_PICTURES_QUALITY", null)
            ?.let { ImageQuality.valueOf(it) }
            ?: ImageQuality.HIGH

        when (imageQuality) {
            ImageQuality.LOW ->
                view
                    .binding
                    .qualityLowButton
                    .setChecked(true)

            ImageQuality.MEDIUM ->
                view
                    .binding
                    .qualityMediumButton
                    .setChecked(true)

            ImageQuality.HIGH ->
                view
                    .binding
                    .qualityHighButton
                    .setChecked(true)
        }

        // Stored folder uris are checked only when premium or canChooseFolders() allows it.
        // Otherwise the else branch shows the three default labels and leaves the stored values
        // untouched.
        if(dataHelper.isPremium() || repository.canChooseFolders()) {
            // There are three outcomes. No stored uri gives the default Pictures label. A
            // reachable uri is passed to b_2.n, and the result is used unless it is null, in which
            // case the default is used. An unreachable uri clears KEY_PHOTO_DOWNLOAD_LOCATE_URI,
            // falls back to the default and flags the change.
            val picturePath = runBlocking { loadPhotoLocateUri(repository) }.let {
                var pathChanged = false
                val resolved = if (it == null) {
                    SettingsRepository.getPicturesFolderPath()
                } else {
                    val uriPath = if (repository.canAccessDocumentUri(it)) {
                        com.bumptech.glide.b_2.n(it)
                    } else {
                        (dataHelper.preferences.sharedPreferences as SharedPreferences).edit()
                            .putString("KEY_PHOTO_DOWNLOAD_LOCATE_URI", null).apply()
                        pathChanged = true
                        null
                    }
                    uriPath ?: SettingsRepository.getPicturesFolderPath()
                }
                Pair(resolved, pathChanged)
            }

            // Same rules as the photo path, with the Movies default and the video uri key.
            val videoPath = runBlocking { loadVideoLocateUri(repository) }.let {
                var pathChanged = false
                val resolved = if (it == null) {
                    SettingsRepository.getMoviesFolderPath()
                } else {
                    val uriPath = if (repository.canAccessDocumentUri(it)) {
                        com.bumptech.glide.b_2.n(it)
                    } else {
                        (dataHelper.preferences.sharedPreferences as SharedPreferences).edit()
                            .putString("KEY_VIDEO_DOWNLOAD_LOCATE_URI", null).apply()
                        pathChanged = true
                        null
                    }
                    uriPath ?: SettingsRepository.getMoviesFolderPath()
                }
                Pair(resolved, pathChanged)
            }

            // The audio path tracks its change in a separate variable instead of a Pair, but
            // follows the same three outcomes with the Music default.
            var audioChanged = false
            val audioPath = runBlocking { loadAudioLocateUri(repository) }.let {
                if (it == null) {
                    SettingsRepository.getMusicFolderPath()
                } else {
                    val uriPath = if (repository.canAccessDocumentUri(it)) {
                        com.bumptech.glide.b_2.n(it)
                    } else {
                        (dataHelper.preferences.sharedPreferences as SharedPreferences).edit()
                            .putString("KEY_AUDIO_DOWNLOAD_LOCATE_URI", null).apply()
                        audioChanged = true
                        null
                    }
                    uriPath ?: SettingsRepository.getMusicFolderPath()
                }
            }

            view.setPathOne(audioPath)
            view.setPathTwo(picturePath.first)
            view.setPathThree(videoPath.first)

            // One dialog is shown if any of the three stored folders was cleared; a revoked photo
            // folder alone is enough.
            if (picturePath.second || videoPath.second || audioChanged) {
                PathChangedDialog(
                    view.requireContext()
                ).display()
            }

        }else{
            view.setPathOne(SettingsRepository.getMusicFolderPath())
            view.setPathTwo(SettingsRepository.getPicturesFolderPath())
            view.setPathThree(SettingsRepository.getMoviesFolderPath())
        }

        view.selectMode(
            runBlocking { loadMultipleMediaMode(repository) }
        )

        // Only the LIGHT style changes the main switch background. Other styles and a null
        // selectedItem leave it as it is.
        selectedItem?.let {
            when (it) {
                ThemeStyle.LIGHT -> {
                    view.binding.mainOptionSwitch.setBackgroundResource(
                        R.drawable.selector_bottom_nav
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Builds one item per ThemeMode value in declaration order and marks the one equal to the
     * stored mode as selected. For example, a stored second mode yields items where only index 1
     * is selected.
     */
    fun buildThemeItems(): ArrayList<ThemeItem> {
        val themeAdapter = repository
            .dataHelper
            .getThemeMode()

        val modes = ThemeMode.values()
        return modes.mapTo(ArrayList(modes.size)) {
            ThemeItem(
                mode = it,
                selected = themeAdapter == it
            )
        }
    }

    fun scrollToSelectedTheme(items: ArrayList<ThemeItem>) {
        val position = items.indexOfFirst { it.selected }
        // indexOfFirst gives -1 when no item is selected, and then no scroll happens. Otherwise
        // the selected item is placed base_spacing pixels from the list's start edge.
        if (position > -1) {
            val view = fragment as SettingsFragment
            view.binding.themesRecycler.layoutManager.let {
                it as LinearLayoutManager
                it.scrollToPositionWithOffset(
                    position, view.resources.getDimensionPixelSize(
                        R.dimen.base_spacing
                    )
                )
            }
        }
    }

    /**
     * Stores the quality's string form under the key that updateView reads back with
     * ImageQuality.valueOf.
     */
    fun setPicturesQuality(
        quality: ImageQuality
    ){
        repository
            .dataHelper
            .preferences
            .put(quality.toString(), "KEY_DOWNLOADED_PICTURES_QUALITY")
    }

    fun setMultipleMediaMode(
        mode: MultipleMediaMode
    ) {
        val dataHelper = repository.dataHelper
        // A non-premium user for whom sentryDebugMeta.r() is false cannot store a mode. Any choice
        // other than ASK reverts the view to ASK and goes through SettingsDialogCallback kind 5,
        // which falls to its dialog branch. Choosing ASK returns without storing anything.
        if (!dataHelper.isPremium()) {
            if (!runBlocking { repository.sentryDebugMeta.r() }) {
                val askMode = MultipleMediaMode.ASK
                if (mode != askMode) {
                    val view = fragment as SettingsFragment
                    view.selectMode(askMode)
                    view.launchWithPermission(
                        SettingsDialogCallback(
                            this,
                            5
                        )
                    )
                }
                return
            }
        }
        // This is reached by premium users, or when r() is true. The mode's name is stored with
        // the value first and the key second, the order put takes them in.
        dataHelper.preferences.put(mode.name, "KEY_DOWNLOAD_MULTIPLE_MEDIA_MODE")
    }
}
