/*
 * Suspending shortcut that asks the repository's media source whether last profiles are enabled.
 */
package settings

suspend fun loadLastProfilesEnabled(repository: SettingsRepository) =
    repository.mediaSource.isLastProfilesEnabled()
