package app.download

/**
 * The download mode tip saver.
 *
 * Turns the download mode tip off in the stored preferences.
 *
 * @param viewModel The view model whose repository stores the preference.
 */
class DownloadModeTipSaver(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        // The value comes first and the key second in this put.
        viewModel.repository
            .preferences
            .storage
            .put(false, "KEY_DOWNLOAD_MODE_TIP_ENABLED")
    }
}
