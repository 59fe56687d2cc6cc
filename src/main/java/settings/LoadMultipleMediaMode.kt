/*
 * Suspending shortcut that reads the multiple-media mode from the repository's media source.
 */
package settings

suspend fun loadMultipleMediaMode(repository: SettingsRepository) =
    repository.mediaSource.getMultipleMediaMode()
