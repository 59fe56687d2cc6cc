/*
 * Writes DownloadInfo rows: an insert that returns the new row id, and four single-row updates
 * keyed by row id or download id. Each update binds its arguments into a SqlStatementQuery picked
 * by its kind number and runs it through runStatement, which acquires it, executes it in its own
 * transaction and releases it. setResult and fail share bindState for the first three slots, so
 * their statements take the downloading flag, the error name and the throwable at positions 1 to 3
 * and the key at 4.
 */
package dao

import androidx.sqlite.db.SupportSQLiteStatement
import app.download.dao.InsertStatementAdapter
import app.download.dao.PostInfoDao
import app.download.dao.SqlStatementQuery
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import entities.DownloadInfo
import errors.ErrorType

/** DownloadInfo rows as the link-resolving download writes them: the row, its result and flags. */
class DownloadInfoDao(private val database: AppDatabase_Impl) {
    val db: AppDatabase_Impl get() = database

    /**
     * The numbers choose which statement each object holds; kinds 3 and 4 go unused in this class.
     */
    private val insertAdapter = InsertStatementAdapter(this, database, 0)
    private val resultStatement = SqlStatementQuery(database, 1)
    private val failStatement = SqlStatementQuery(database, 2)
    private val multipleMediaStatement = SqlStatementQuery(database, 5)
    private val chooseDownloadStatement = SqlStatementQuery(database, 6)

    /**
     * Runs in a transaction of its own, so the row is kept only if insertAndReturnId returns.
     */
    fun insert(info: DownloadInfo): Long {
        // Room makes this check so that a blocking write is never run inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The transaction is marked successful only after the id comes back; if the insert
            // throws, endTransaction rolls the write back.
            return insertAdapter.insertAndReturnId(info).also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    // The resolving step ended: no longer downloading, with the error it ended on, if any.
    fun setResult(id: Long, error: ErrorType?, throwable: String?) = database.runStatement(resultStatement) {
        // isDownloading is always false here, so the row leaves the downloading state whatever the
        // error is.
        bindState(it, false, error, throwable)
        // The row id takes slot 4, after the three slots that bindState fills.
        it.bindLong(4, id)
    }

    /**
     * Unlike setResult, this is keyed by download id and lets the caller choose the downloading
     * flag.
     */
    fun fail(isDownloading: Boolean, error: ErrorType?, throwable: String?, downloadId: String) = database.runStatement(failStatement) {
        bindState(it, isDownloading, error, throwable)
        it.bindString(4, downloadId)
    }

    fun updateMultipleMediaFlag(hasMultipleMedia: Boolean, downloadId: String) = database.runStatement(multipleMediaStatement) {
        // Flags are stored as 0 or 1, matching the INTEGER NOT NULL columns.
        it.bindLong(1, if (hasMultipleMedia) 1 else 0)
        it.bindString(2, downloadId)
    }

    fun updateChooseDownloadFlag(hasOldFinishedDownload: Boolean, downloadId: String) = database.runStatement(chooseDownloadStatement) {
        it.bindLong(1, if (hasOldFinishedDownload) 1 else 0)
        it.bindString(2, downloadId)
    }

    private fun bindState(statement: SupportSQLiteStatement, isDownloading: Boolean, error: ErrorType?, throwable: String?) {
        statement.bindLong(1, if (isDownloading) 1 else 0)
        // A null error binds SQL NULL; any other error is stored under the name
        // PostInfoDao.errorTypeToName gives it.
        if (error == null) statement.bindNull(2) else statement.bindString(2, PostInfoDao.errorTypeToName(error))
        if (throwable == null) statement.bindNull(3) else statement.bindString(3, throwable)
    }
}
