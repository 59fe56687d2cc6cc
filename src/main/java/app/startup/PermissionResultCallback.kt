/*
 * Passes the map of permission names to grant flags from a multiple-permission request on to the
 * helper's current callback. The result is dropped when no callback is set.
 */
package app.startup

import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(
    private val owner: StoragePermissionHelper,
    private val mode: Int
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        when (mode) {
            0 -> {
                owner.callback?.invoke(result)
            }
            else -> {
                owner.callback?.invoke(result)
            }
        }
    }
}
