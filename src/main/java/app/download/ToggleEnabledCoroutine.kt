/*
 * Restarts download preparation only when data has loaded and enabled is true. It clears hasLoaded
 * and resets progress before preparing.
 */
package app.download

internal class ToggleEnabledCoroutine(
    private val viewModel: DownloadViewModel
) {

    suspend operator fun invoke(enabled: Boolean) {
        if (!viewModel.hasLoaded) return
        if (!enabled) return

        viewModel.hasLoaded = false
        viewModel.progressState.reset()
        viewModel.prepareDownload()
    }
}
