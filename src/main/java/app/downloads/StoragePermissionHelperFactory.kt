/*
 * Each invoke returns a new StoragePermissionHelper, typed as Any.
 */
package app.downloads

import app.startup.StoragePermissionHelper
import kotlin.jvm.internal.Lambda

object StoragePermissionHelperFactory : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = StoragePermissionHelper()

}
