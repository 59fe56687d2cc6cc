package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.vellator.instasave.core.data.database.AppDatabase_Impl

/** Post rows and the two per-post updates the media download makes as files come in. */
class PostDao {
    lateinit var database: AppDatabase_Impl

    lateinit var entityAdapter: DaoAdapter

    lateinit var firstStatement: DaoStatement

    lateinit var secondStatement: DaoStatement

    val db: AppDatabase_Impl get() = database

    private val viewedStatement by lazy { DaoStatement(database, 16) }

    // A failed post stays in the error count until its error is marked viewed.
    fun setViewed(viewed: Boolean, downloadPostInfoId: Long) = database.runStatement(viewedStatement) {
        it.bindLong(1, if (viewed) 1 else 0)
        it.bindLong(2, downloadPostInfoId)
    }

    fun updateThumbnail(postInfoId: Long, thumbnailPath: String?) = database.runStatement(firstStatement) {
        if (thumbnailPath == null) it.bindNull(1) else it.bindString(1, thumbnailPath)
        it.bindLong(2, postInfoId)
    }

    fun updateDownloadedMediaCount(count: Int, downloadPostInfoId: Long) = database.runStatement(secondStatement) {
        it.bindLong(1, count.toLong())
        it.bindLong(2, downloadPostInfoId)
    }
}

// Runs one shared statement in its own transaction and hands it back, as the DAOs of the tree do.
internal fun RoomDatabase.runStatement(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
    assertNotSuspendingTransaction()
    val stmt = statement.acquire()
    bind(stmt)
    beginTransaction()
    try {
        stmt.executeUpdateDelete()
        setTransactionSuccessful()
    } finally {
        endTransaction()
        statement.release(stmt)
    }
}
