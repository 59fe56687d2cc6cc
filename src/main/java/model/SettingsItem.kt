package model

/**
 * The setting a screen opens the settings on (ARG_SELECTED_SETTINGS_ITEM); the settings light it
 * up. LIGHT is the download-at-any-cost switch.
 */
enum class SettingsItem {
    LIGHT,
}
