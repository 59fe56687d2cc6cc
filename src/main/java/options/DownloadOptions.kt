package options

// The settings screen's radio groups pick these.
typealias PicturesQuality = content.PictureQuality

typealias MultipleMediaMode = app.download.settings.DownloadMediaMode
