package settings

// The settings screen names its click, switch, result and dialog handlers so.
typealias SettingsClickListener = ClickHandler
typealias SettingsCheckedChangeListener = CheckedChangeHandler
typealias PathResultHandler = ActivityResultHandler
typealias SettingsPresenterAction = SettingsDialogCallback
