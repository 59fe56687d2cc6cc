/*
 * Suspending shortcut that reads the video locate URI from the repository's media source.
 */
package settings

suspend fun loadVideoLocateUri(repository: SettingsRepository) =
    repository.mediaSource.getVideoLocateUri()
