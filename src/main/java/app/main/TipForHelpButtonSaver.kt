/*
 * Passes helpButtonTipState to e_2.g, then stores false under the help-button tip key.
 */
package app.main

internal class TipForHelpButtonSaver(private val owner: PromoViewModel) {
    suspend fun run() {
        com.bumptech.glide.e_2.g(owner.helpButtonTipState)
        owner.settingsRepository.dataHelper.preferences.put(
            value = false,
            key = "KEY_IS_TIP_FOR_HELP_BUTTON_ENABLED"
        )
    }
}
