/*
 * Fetches a flag from the data helper and emits it through flagEmitter.
 */
package app.main

internal class FeatureFlagLoader(private val owner: PromoViewModel) {
    suspend fun run() {
        owner.flagEmitter.emit(
            value = owner.settingsRepository.dataHelper.fetchFlag()
        )
    }
}
