/*
 * Reads and writes the LastDownloadProfile table: the fields hold an inserter and two statements
 * made from the database with fixed numbers, while the two methods prepare their SQL on each call,
 * bind the username and free what they opened in finally.
 */
package app.download.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.util2.EntityInserter
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import entity.FavoriteEntity

/**
 * The LastDownloadProfile DAO: its insert, the delete and picture update by row id, and the row for
 * a username.
 */
class ImageBinding(@JvmField val database: AppDatabase_Impl) {
    @JvmField
    val inserter = EntityInserter(database, 9)

    @JvmField
    val deleteStatement = SqlStatementQuery(database, 11)

    @JvmField
    val updateStatement = SqlStatementQuery(database, 12)

    fun deleteProfile(username: String?) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("DELETE FROM LastDownloadProfile WHERE username = ?")
        try {
            // A null username binds SQL NULL, which the "= ?" comparison matches in no row, so
            // nothing is deleted.
            if (username == null) statement.bindNull(1) else statement.bindString(1, username)
            statement.executeUpdateDelete()
        } finally {
            statement.close()
        }
    }

    fun findByUsername(username: String?): FavoriteEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM LastDownloadProfile WHERE username = ?", 1)
        if (username == null) query.bindNull(1) else query.bindString(1, username)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        try {
            fun text(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            // No row gives null; when several rows share the username, only the first is read.
            if (!cursor.moveToFirst()) return null
            return FavoriteEntity(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                text("profileId"), text("username"), text("fullUsername"), text("profilePicUrl"),
            )
        } finally {
            cursor.close()
            // The query goes back to Room's pool only after its cursor is closed.
            query.release()
        }
    }
}
