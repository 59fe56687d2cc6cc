package storage

import ui.ViewInflater

object StorageAccess {
    /** From Android Q on, saved files are read through their content uri, not their path. */
    fun useContentUri() = ViewInflater.usesScopedStorage()
}
