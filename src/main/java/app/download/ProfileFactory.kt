/*
 * Supplies objects on demand: kind 0 builds a new DatabaseHolder and any other kind a
 * StoragePermissionHelper. The companion keeps one factory instance per kind.
 */
package app.download

import app.startup.StoragePermissionHelper
import database.DatabaseHolder

class ProfileFactory(
    arity: Int,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> DatabaseHolder()
            else -> StoragePermissionHelper()
        }
    }

    internal companion object {
        val presenterFactory = ProfileFactory(0, 0)
        val interactorFactory = ProfileFactory(0, 1)
    }
}
