package settings.theme

// The appearance screen's theme grid, on the app's one theme choice.
typealias ThemeAdapter = theme.ThemeAdapter

typealias ThemeItem = theme.ThemeItem

typealias ThemeOption = theme.ThemeMode
