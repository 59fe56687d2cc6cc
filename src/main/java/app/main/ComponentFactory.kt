/*
 * Builds a fresh DatabaseHolder, ViewModelFactory or StoragePermissionHelper each time invoke
 * runs, chosen by tag. The three companion instances differ only in tag, and any tag other than 0
 * or 1 yields the helper.
 */
package app.main

import app.database.DatabaseHolder
import app.home.ViewModelFactory
import app.startup.StoragePermissionHelper
import kotlin.jvm.internal.Lambda

// Creates one of three dependencies, chosen by tag.
class ComponentFactory(
    arity: Int,
    private val tag: Int,
) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any = when (tag) {
        0 -> DatabaseHolder()
        1 -> ViewModelFactory()
        else -> StoragePermissionHelper(2)
    }

    companion object {
        val FIRST_FACTORY: ComponentFactory = ComponentFactory(0, 0)
        val SECOND_FACTORY: ComponentFactory = ComponentFactory(0, 1)
        val THIRD_FACTORY: ComponentFactory = ComponentFactory(0, 2)
    }
}
