package storage

import ui.ViewInflater

object ScopedStorage {
    /** From Android Q on, saving needs no storage permission (MediaStore). */
    fun isScoped() = ViewInflater.usesScopedStorage()
}
