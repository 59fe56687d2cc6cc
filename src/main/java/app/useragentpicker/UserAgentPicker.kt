/*
 * Aliases the authsettings fragment and view model under user-agent picker names.
 */
package app.useragentpicker

typealias AuthSettingsFragment = authsettings.AuthSettingsFragment

typealias UserAgentViewModel = authsettings.AuthSettingsViewModel
