/*
 * Reads download and viewer settings from shared preferences, and checks the permissions object
 * before returning most of them. Location URIs and the multiple-media mode are stored as strings,
 * and the flags as booleans. When a check fails, the getters return null, false or ASK instead of
 * the stored value. A lazily built shared instance passes DataHelper and RemoteConfigManager into
 * the checks.
 */
package app.download.settings

import android.content.SharedPreferences
import app.settings.DataHelper
import config.RemoteConfigManager

class MediaSettingsReader(
    private val storage: DataHelper,
    private val permissions: io.sentry.internal.debugmeta.c_2
) {
    suspend fun getAudioLocateUri(): String? {
        val uri = (storage.prefs.sharedPreferences as SharedPreferences)
            .getString("KEY_AUDIO_DOWNLOAD_LOCATE_URI", null)
        // When o() is true the stored URI is returned as is; otherwise q() must hold, else null,
        // so a missing key and a failed check both give null.
        if (permissions.o()) {
            return uri
        }
        return if (permissions.q()) uri else null
    }

    // Blurred media, in the viewer, is everyone's setting.
    suspend fun isBlurEnabled(): Boolean =
        (storage.prefs.sharedPreferences as SharedPreferences).getBoolean("KEY_BLUR_ENABLED", true)

    suspend fun getMultipleMediaMode(): DownloadMediaMode {
        // When both o() and r() are false, the result is ASK without reading the stored mode.
        if (!permissions.o() && !permissions.r()) {
            return DownloadMediaMode.ASK
        }
        val string = (storage.prefs.sharedPreferences as SharedPreferences)
            .getString("KEY_DOWNLOAD_MULTIPLE_MEDIA_MODE", null)
        // Unknown stored values fall back to ASK
        val mode = if (string != null) {
            // valueOf throws on a string that matches no constant, and runCatching turns that into
            // null.
            runCatching { DownloadMediaMode.valueOf(string) }.getOrNull()
        } else {
            null
        }
        return mode ?: DownloadMediaMode.ASK
    }

    suspend fun getPhotoLocateUri(): String? {
        val uri = (storage.prefs.sharedPreferences as SharedPreferences)
            .getString("KEY_PHOTO_DOWNLOAD_LOCATE_URI", null)
        if (permissions.o()) {
            return uri
        }
        return if (permissions.q()) uri else null
    }

    suspend fun getVideoLocateUri(): String? {
        val uri = (storage.prefs.sharedPreferences as SharedPreferences)
            .getString("KEY_VIDEO_DOWNLOAD_LOCATE_URI", null)
        if (permissions.o()) {
            return uri
        }
        return if (permissions.q()) uri else null
    }

    suspend fun isDownloadedMediaCheckEnabled(): Boolean {
        if (!permissions.o() && !permissions.p()) {
            return false
        }
        // Unlike the URI getters, this reads through prefs.getBoolean; a missing key means
        // enabled.
        return storage.prefs.getBoolean("KEY_CHECK_DOWNLOADED_MEDIA_ENABLED", true)
    }

    suspend fun isLastProfilesEnabled(): Boolean {
        if (!permissions.o() && !permissions.s()) {
            return false
        }
        // A missing key means disabled here, the opposite default of the downloaded-media check.
        return storage.prefs.getBoolean("KEY_LAST_PROFILES_ENABLED", false)
    }

    // The overview's last profiles show where this setting allows them.
    suspend fun isEnabled(): Boolean = isLastProfilesEnabled()

    companion object {
        /** The app's settings with the premium and feature checks, for code without a factory. */
        val instance by lazy { MediaSettingsReader(DataHelper, io.sentry.internal.debugmeta.c_2(0, DataHelper, RemoteConfigManager.getInstance())) }
    }
}
