/*
 * Suspending shortcut that returns sentryDebugMeta.s() from the given settings repository.
 */
package settings

suspend fun isLastProfilesAllowed(repository: SettingsRepository) =
    repository.sentryDebugMeta.s()
