/*
 * Gives model.SettingsItem the name ThemeStyle in this package.
 */
package style

typealias ThemeStyle = model.SettingsItem
