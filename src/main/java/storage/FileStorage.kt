package storage

import android.content.Context
import java.io.File

/** Texts kept per download, one folder under the app's files directory for each download id. */
class FileStorage(val context: Context) {

    fun putString(directory: String, key: String, value: String) {
        val folder = File(context.filesDir, directory)
        folder.mkdirs()
        File(folder, key).writeText(value)
    }

    fun getString(directory: String, key: String): String? =
        File(File(context.filesDir, directory), key).takeIf { it.exists() }?.readText()
}
