package foreground

// The Android 8.0 foreground workaround under the name the download worker imports.
typealias ForegroundInfoHolder = tasks.ForegroundUpdater
