/*
 * Builds components by type code: 0 gives a DatabaseHolder, 1 a StoragePermissionHelper and any
 * other code what Coroutines.create returns. The companion holds one shared factory per code.
 */
package app.actions2

import database.DatabaseHolder
import shared.Coroutines
import app.startup.StoragePermissionHelper

class ComponentFactory(private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> DatabaseHolder()
        1 -> StoragePermissionHelper()
        else -> Coroutines.create()
    }

    companion object {
        val databaseHolderFactory = ComponentFactory(0)

        val permissionHelperFactory = ComponentFactory(1)

        val coroutinesFactory = ComponentFactory(2)
    }
}
