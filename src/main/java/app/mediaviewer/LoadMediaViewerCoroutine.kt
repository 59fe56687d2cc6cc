/*
 * Prepares the media viewer by loading its blur, status-bar and download settings, starting
 * network observation in the given scope, then loading content last.
 */
package app.mediaviewer

import kotlinx.coroutines.CoroutineScope

internal suspend fun loadMediaViewer(
    viewModel: DownloadViewModel,
    scope: CoroutineScope,
) {
    viewModel.loadBlurSetting()
    viewModel.loadDrawUnderStatusBarSetting()
    viewModel.observeNetwork(scope)
    viewModel.loadDownloadSettings(scope)
    viewModel.loadContent()
}
