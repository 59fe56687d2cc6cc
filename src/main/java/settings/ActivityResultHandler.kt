/*
 * Handles the result of a document picker for one of three download folders. When a URI comes
 * back, it takes a persistable read and write grant on it and records its string through
 * prefsHolder with that folder's key. It then shows the result of b_2.n for the string on the
 * matching path label. Kind 0 uses the photo key and setPathTwo, kind 1 the video key and
 * setPathThree, and any other kind the audio key and setPathOne.
 */
package settings

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

// kind selects the download folder (photo, video, audio) the picked URI is stored for.
class ActivityResultHandler(
    private val fragment: SettingsFragment,
    private val kind: Int
) : ActivityResultCallback<Uri?> {

    /**
     * Null data leaves both the preferences and the label unchanged in every branch.
     */
    override fun onActivityResult(data: Uri?) {
        when (kind) {
            0 -> {
                if (data != null) {
                    // Persisting the grant keeps access to the tree after a restart. The call
                    // throws SecurityException if the returned URI offered no persistable grant.
                    fragment.requireContext().contentResolver
                        .takePersistableUriPermission(
                            data,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    // Throws if the fragment's view model is null. The view model's view must be a
                    // SettingsFragment, or the cast below throws.
                    val viewModel = fragment.viewModel!!
                    val uriString = data.toString()
                    val dataHelper = viewModel.repository.dataHelper
                    dataHelper.prefsHolder.putString(uriString, "KEY_PHOTO_DOWNLOAD_LOCATE_URI")
                    // The label gets b_2.n's result, not the raw URI string.
                    val parent = com.bumptech.glide.b_2.n(uriString)
                    (viewModel.view as SettingsFragment).setPathTwo(parent)
                }
            }

            1 -> {
                if (data != null) {
                    fragment.requireContext().contentResolver
                        .takePersistableUriPermission(
                            data,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    val viewModel = fragment.viewModel!!
                    val uriString = data.toString()
                    val dataHelper = viewModel.repository.dataHelper
                    dataHelper.prefsHolder.putString(uriString, "KEY_VIDEO_DOWNLOAD_LOCATE_URI")
                    val parent = com.bumptech.glide.b_2.n(uriString)
                    (viewModel.view as SettingsFragment).setPathThree(parent)
                }
            }

            else -> {
                if (data != null) {
                    fragment.requireContext().contentResolver
                        .takePersistableUriPermission(
                            data,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    val viewModel = fragment.viewModel!!
                    val uriString = data.toString()
                    val dataHelper = viewModel.repository.dataHelper
                    dataHelper.prefsHolder.putString(uriString, "KEY_AUDIO_DOWNLOAD_LOCATE_URI")
                    val parent = com.bumptech.glide.b_2.n(uriString)
                    (viewModel.view as SettingsFragment).setPathOne(parent)
                }
            }
        }
    }
}
