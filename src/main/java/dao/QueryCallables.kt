package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

// The count queries of the home screen's badges: kind 1 reads the first column of the first row,
// 0 when there is none.

class DownloadInfoQueryCallable(val dao: DownloadInfoDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<Int> {
    override fun call() = countOf(dao.db, query)
}

class PostQueryCallable(val dao: PostDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<Int> {
    override fun call() = countOf(dao.database, query)
}

private fun countOf(db: RoomDatabase, query: RoomSQLiteQuery): Int =
    db.query(query, null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

/** The database the post rows live in. */
val PostDao.db get() = database
