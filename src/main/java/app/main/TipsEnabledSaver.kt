/*
 * Passes tipsState to e_2.g, then stores false under the tips-enabled key.
 */
package app.main

internal class TipsEnabledSaver(private val owner: PromoViewModel) {
    suspend fun run() {
        com.bumptech.glide.e_2.g(owner.tipsState)
        owner.settingsRepository.dataHelper.preferences.put(
            value = false,
            key = "KEY_IS_TIPS_ENABLED"
        )
    }
}
