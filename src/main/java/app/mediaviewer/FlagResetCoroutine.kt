package app.mediaviewer

/**
 * Restarts loading only when flag and isLoading are both true, clearing isLoading first.
 */
private suspend fun DownloadViewModel.flagReset(flag: Boolean) {
    if (isLoading && flag) {
        isLoading = false
        restartLoading()
    }
}
