/*
 * Suspending shortcut that returns sentryDebugMeta.p() from the given settings repository.
 */
package settings

suspend fun isCheckDownloadedMediaAllowed(repository: SettingsRepository) =
    repository.sentryDebugMeta.p()
