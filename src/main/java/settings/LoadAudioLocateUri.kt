/*
 * Suspending shortcut that reads the audio locate URI from the repository's media source.
 */
package settings

suspend fun loadAudioLocateUri(repository: SettingsRepository) =
    repository.mediaSource.getAudioLocateUri()
