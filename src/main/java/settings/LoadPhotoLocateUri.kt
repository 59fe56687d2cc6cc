/*
 * Suspending shortcut that reads the photo locate URI from the repository's media source.
 */
package settings

suspend fun loadPhotoLocateUri(repository: SettingsRepository) =
    repository.mediaSource.getPhotoLocateUri()
