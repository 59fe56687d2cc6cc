package app.download

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope

/**
 * The open profile sequence.
 *
 * This sequence handles the following steps:
 * 1. Logs the profile screen event when analytics is enabled.
 * 2. Collects updates for the profile.
 * 3. Shows the download mode tip when it is due and stops there.
 * 4. Otherwise prepares the download.
 */
class ProfileOpenSequence {
    private val viewModel: ProfileViewModel

    constructor(viewModel: ProfileViewModel) {
        this.viewModel = viewModel
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        if (Analytics.isEnabled) {
            Analytics.tracker.logEvent("open_profile_screen", null)
        }

        // Updates are collected before the tip check, so they start even when the tip ends the
        // sequence early.
        viewModel.collectUpdates(scope)

        // If the tip is not skipped and this check returns false, canDownload is set and
        // prepareDownload is never reached.
        if (!viewModel.repository.preferences.shouldSkipDownloadModeTip()) {
            val settings = viewModel.tracker.v()
            if (!settings) {
                viewModel.canDownload.value = true
                return
            }
        }

        viewModel.prepareDownload()
    }
}
