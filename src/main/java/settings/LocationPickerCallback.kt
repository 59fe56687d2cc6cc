/*
 * Handles a permission result for one of three folder rows, chosen by kind. On grant it reads the
 * stored folder uri through the repository and passes it to the matching fragment launcher: kind 0
 * uses the audio uri with backupPathLauncher, kind 1 the photo uri with downloadPathLauncher, and
 * any other kind the video uri with cachePathLauncher. On refusal the fragment shows its
 * permission-denied message.
 */
package settings

import android.net.Uri

import kotlinx.coroutines.runBlocking

class LocationPickerCallback (
    val presenterRef: SettingsPresenter,
    val kind: Int
) : Function1<Boolean, Unit> {
    /**
     * presenterRef.fragment must be a SettingsFragment, or each cast below throws
     * ClassCastException.
     */
    override fun invoke(granted: Boolean) {
        when (kind) {
            0 -> {
                if (granted) {
                    (presenterRef.fragment as SettingsFragment)
                        .backupPathLauncher
                        .launch(
                            presenterRef.repository
                                .let {
                                    // runBlocking holds the calling thread until the stored uri is
                                    // read, and a missing value becomes an empty string so that
                                    // Uri.parse gets non-null input.
                                    Uri.parse(runBlocking { loadAudioLocateUri(it) } ?: "")
                                }
                        )
                } else {
                    (presenterRef.fragment as SettingsFragment)
                        .showPermissionDenied()
                }
            }
            1 -> {
                if (granted) {
                    (presenterRef.fragment as SettingsFragment)
                        .downloadPathLauncher
                        .launch(
                            presenterRef.repository
                                .let {
                                    Uri.parse(runBlocking { loadPhotoLocateUri(it) } ?: "")
                                }
                        )
                } else {
                    (presenterRef.fragment as SettingsFragment)
                        .showPermissionDenied()
                }
            }
            else -> {
                if (granted) {
                    (presenterRef.fragment as SettingsFragment)
                        .cachePathLauncher
                        .launch(
                            presenterRef.repository
                                .let {
                                    Uri.parse(runBlocking { loadVideoLocateUri(it) } ?: "")
                                }
                        )
                } else {
                    (presenterRef.fragment as SettingsFragment)
                        .showPermissionDenied()
                }
            }
        }
    }
}
