/*
 * Exposes the model's settings item under the settings items package.
 */
package settings.items

typealias SettingsItem = model.SettingsItem
