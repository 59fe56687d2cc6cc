package app.storage

// The view-model factory's name for the settings store.
typealias LocalStorage = app.settings.DataHelper
