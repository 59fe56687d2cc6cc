package app.mediaviewer

import app.startup.StoragePermissionHelper
import database.DatabaseHolder

/**
 * Builds a new DatabaseHolder for mode 0, or a StoragePermissionHelper for any other mode, on each
 * call. FIRST_FACTORY and SECOND_FACTORY are the shared instances.
 */
class ProviderFactory(private val mode: Int) : () -> Any {
    companion object {
        val FIRST_FACTORY = ProviderFactory(0)
        val SECOND_FACTORY = ProviderFactory(1)
    }

    override fun invoke(): Any {
        return when (mode) {
            0 -> DatabaseHolder()
            else -> StoragePermissionHelper()
        }
    }
}
