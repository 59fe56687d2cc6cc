package app.database

import app.files.FileDeleter
import com.vellator.instasave.core.data.database.AppDatabase
import media.LocalMediaLink

/** The saved files of the downloads: a file leaves the device with the last row that keeps it. */
class FileRegistry(private val database: AppDatabase, private val files: FileDeleter) {

    /** The file's media rows whose post is gone let it go; with none left, the file goes too. */
    fun updateIfMissing(file: String) {
        val db = database.openHelper.writableDatabase
        db.execSQL("DELETE FROM Media WHERE (uri = ? OR path = ?) AND postId NOT IN (SELECT id FROM Post)", arrayOf(file, file))
        val kept = db.query("SELECT COUNT(*) FROM Media WHERE uri = ? OR path = ?", arrayOf(file, file)).use {
            it.moveToFirst()
            it.getInt(0)
        }
        if (kept == 0) files.deleteResource(LocalMediaLink(file, file.takeIf { it.startsWith("/") }))
    }
}
