/*
 * Supplies a fresh StoragePermissionHelper on each invoke, usable wherever a no-argument factory
 * is expected.
 */
package settings

import app.startup.StoragePermissionHelper

class ClientFactory : Function0<StoragePermissionHelper> {
    override fun invoke(): StoragePermissionHelper = StoragePermissionHelper()

    companion object {
        @JvmField
        val INSTANCE = ClientFactory()
    }
}
