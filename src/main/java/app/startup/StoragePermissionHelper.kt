/*
 * Requests the external storage read and write permissions only when access is missing, and
 * reports a single granted flag. registerLauncher must run first to set the lateinit launcher.
 * ensureStoragePermission then stores a callback, which PermissionResultCallback invokes with the
 * results.
 */
package app.startup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import ui.ViewInflater

class StoragePermissionHelper {

    lateinit var requestPermissions: ActivityResultLauncher<Array<String>>
    /**
     * Each request overwrites this callback, so only the most recent pending caller receives a
     * result.
     */
    var callback: ((Map<String, Boolean>) -> Unit)? = null

    fun ensureStoragePermission(onGranted: (Boolean) -> Unit) {
        if (!ViewInflater.hasStorageAccess()) {
            val list = arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // Granted only if every requested permission was granted. An empty result map also
            // counts as granted, because all() returns true when there are no entries.
            callback = { results -> onGranted(results.values.all { it }) }
            requestPermissions.launch(list)
        } else {
            onGranted(true)
        }
    }

    /** Runs the block once the storage permission is there; a refusal drops it. */
    fun runWithPermission(block: () -> Unit) = ensureStoragePermission { granted -> if (granted) block() }

    /** The activity's form: the answer goes to onResult, as in ensureStoragePermission. */
    fun requestPermission(onResult: (Boolean) -> Any?) = ensureStoragePermission { onResult(it) }

    fun registerLauncher(fragment: ActivityResultCaller) {
        requestPermissions = fragment.registerForActivityResult(
            RequestMultiplePermissions(),
            PermissionResultCallback(this, 0)
        )
    }
}
