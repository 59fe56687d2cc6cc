package app.download.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import dao.DownloadInfoDao
import dao.PostDao
import download.DownloadInfo2
import java.util.concurrent.Callable

// The rows the activity's view model watches (kind 0), as DownloadInfo2; the badges' counts of
// the same tables are dao.DownloadInfoQueryCallable and dao.PostQueryCallable.

class DownloadInfoQueryCallable(val dao: DownloadInfoDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<List<DownloadInfo2>> {
    override fun call() = rowsOf(dao.db, query, "id")
}

// A post's rows are its DownloadPostInfo's, so they go by that row's id.
class PostQueryCallable(val dao: PostDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<List<DownloadInfo2>> {
    override fun call() = rowsOf(dao.database, query, "downloadPostInfoId")
}

private fun rowsOf(db: RoomDatabase, query: RoomSQLiteQuery, idColumn: String): List<DownloadInfo2> =
    db.query(query, null).use {
        val rows = ArrayList<DownloadInfo2>(it.count)
        while (it.moveToNext()) {
            rows += DownloadInfo2(
                it.getLong(it.getColumnIndexOrThrow(idColumn)),
                it.getString(it.getColumnIndexOrThrow("downloadId")),
                PostInfoDao.errorTypeFromName(null, it.getString(it.getColumnIndexOrThrow("error"))),
                it.flag("isDownloading"),
                it.flag("isErrorShowed"),
                it.flag("isErrorViewed"),
                it.flag("isNeedAskOrChooseMedia"),
                it.flag("isAlreadyDownloadMedia"),
            )
        }
        rows
    }

// Booleans are stored as 0 or 1; a column the query lacks (a post has no prompt flags) reads false.
private fun Cursor.flag(column: String) = getColumnIndex(column).let { it >= 0 && getInt(it) != 0 }
