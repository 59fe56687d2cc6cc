package queries

import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/** Room's DBUtil.query. */
object DatabaseQueries {
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean) =
        query(database, query, maybeCopy, null)
}
