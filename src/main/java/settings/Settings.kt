package settings

// The settings store under the name the media worker imports.
typealias Settings = app.settings.DataHelper
