package features

import app.download.settings.MediaSettingsReader

/** The setting that warns about media already downloaded (premium, or free by remote flag). */
object AlreadyDownloadedCheck {
    suspend fun isEnabled() = MediaSettingsReader.instance.isDownloadedMediaCheckEnabled()
}
