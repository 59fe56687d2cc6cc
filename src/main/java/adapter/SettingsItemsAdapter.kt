package adapter

// The settings screen's theme list.
typealias SettingsItemsAdapter = theme.ThemeAdapter
