/*
 * Aliases picture quality and the multiple-media download mode under media package names.
 */
package media

typealias ImageQuality = content.PictureQuality

typealias MultipleMediaMode = app.download.settings.DownloadMediaMode
