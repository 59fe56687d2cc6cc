package support

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The Download DAO's deletes, chosen by kind. Each binds one value: an id, a download id or, for
 * 26, the username of the post the downloads saved. By download id go the link's rows; the rows
 * of the posts it saved stay, as the downloads list shows them.
 */
class IndexedSharedStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {

    public override fun createQuery() = when (kind) {
        23 -> "DELETE FROM Download WHERE id = ?"
        24 -> "DELETE FROM Download WHERE downloadId = ? AND postId IS NULL"
        26 -> "DELETE FROM Download WHERE postInfoId IN (SELECT id FROM PostInfo WHERE username = ?)"
        27 -> "DELETE FROM DownloadInfo WHERE id = ?"
        28 -> "DELETE FROM DownloadPostInfo WHERE id = ?"
        29 -> "DELETE FROM PostInfo WHERE id = ?"
        else -> throw IllegalArgumentException("No statement of kind $kind")
    }
}
