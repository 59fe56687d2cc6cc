/*
 * Stores and reads Media rows. insert wraps InsertStatementAdapter kind 1 in its own transaction
 * and returns the new row id. getMediaByPostId runs a raw query sorted by position, maps each
 * cursor row to a Media by column name, and closes the cursor and releases the query even when
 * mapping fails.
 */
package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.download.dao.InsertStatementAdapter
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import entities.Media
import entities.MediaType
import errors.DownloadError

/** Media rows: a saved post's files, inserted one by one and read back in their order. */
class MediaDao(private val database: AppDatabase_Impl) {
    private val insertAdapter = InsertStatementAdapter(this, database, 1)

    fun insert(media: Media): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            return insertAdapter.insertAndReturnId(media).also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    fun getMediaByPostId(postId: Long): List<Media> {
        // A pooled query with one bind slot for postId; it must be released, which the finally
        // block does.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Media WHERE postId = ? ORDER BY position ASC", 1)
        query.bindLong(1, postId)
        database.assertNotSuspendingTransaction()
        // Passing false reads straight from the database cursor without first copying it.
        val cursor = query(database, query, false, null)
        try {
            // Sized to the row count; a post with no media gives an empty list.
            val list = ArrayList<Media>(cursor.count)
            // Nullable text columns give null; getColumnIndexOrThrow throws if a named column is
            // missing from the result.
            fun text(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun number(name: String) = cursor.getLong(cursor.getColumnIndexOrThrow(name))
            while (cursor.moveToNext()) {
                // type and downloadError are stored by enum name, and valueOf throws
                // IllegalArgumentException on a name the enum lacks.
                list.add(
                    Media(
                        number("id"), number("postId"), text("instagramId"), text("url"), text("uri"), text("path"),
                        text("type")?.let { MediaType.valueOf(it) }, number("width").toInt(), number("height").toInt(),
                        text("downloadError")?.let { DownloadError.valueOf(it) }, text("throwable"),
                        number("position").toInt(), text("previewUri"),
                    )
                )
            }
            return list
        } finally {
            // This runs even when mapping throws, so neither the cursor nor the pooled query
            // leaks.
            cursor.close()
            query.release()
        }
    }
}
