package actions

// The setting for a link with several media, as the home view model acts on it.
typealias DownloadAction = app.download.settings.DownloadMediaMode
