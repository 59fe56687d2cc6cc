/*
 * Suspending shortcut that asks the repository's media source whether the downloaded-media check
 * is enabled.
 */
package settings

suspend fun loadDownloadedMediaCheckEnabled(repository: SettingsRepository) =
    repository.mediaSource.isDownloadedMediaCheckEnabled()
