/*
 * Loads pages of FullPost rows for paging and marks itself invalid when the watched tables change.
 * queryPage asks OffsetPager for a page, using convertRows to turn the cursor into posts with
 * their post info and download info attached. It answers with OffsetPager.factory instead once
 * config reports invalidation. runInTransaction wraps the load in a database transaction, either
 * on the dispatcher of an enclosing transaction or on the database's transaction executor. The
 * observer built from the constructor's tables calls invalidate, which changes config and logs.
 */
package app.download.dao

import android.database.Cursor
import android.util.Log
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import app.base.SuspendingRepository
import app.database.DatabaseTransaction
import app.database.InvalidationObserver
import app.database.QueryStatement
import app.database.TransactionElement
import app.database.TransactionRunnable
import app.download.entity.DownloadPostInfo
import app.download.entity.Post
import app.download.entity.PostInfo2
import app.download.model.FullPost
import app.flow.LoadParams
import app.flow.LoadResult
import app.paging.OffsetPager
import app.transaction.TransactionBlock
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * relationLoader fills in the related rows for convertRows, while queryExecutor and database are
 * handed to OffsetPager for the page query.
 */
class RoomPagingSource(
    val relationLoader: PostInfoStore,
    val queryExecutor: QueryStatement,
    val database: AppDatabase_Impl,
    vararg tables: String,
) {
    val config = SuspendingRepository(0.toByte(), 14)

    val invalidationCounter = AtomicInteger(-1)

    /**
     * Built with the tables passed to the constructor and with invalidate as its callback.
     */
    val invalidCallback = InvalidationObserver(tables, ::invalidate)

    // Runs the load inside a database transaction, reusing the dispatcher of an enclosing transaction if there is one
    suspend fun runInTransaction(params: LoadParams): Any? {
        val block = TransactionBlock(this, params, null)
        val db = database
        val transaction = DatabaseTransaction(db, block, null)
        // A dispatcher found here belongs to a transaction already open around the caller, so the
        // block runs on it directly through withContext.
        val dispatcher = coroutineContext[TransactionElement.Key]?.transactionDispatcher
        return if (dispatcher != null) {
            withContext(dispatcher, transaction)
        } else {
            val context = coroutineContext
            // Otherwise the coroutine suspends, and a TransactionRunnable is handed the caller's
            // context, the continuation and the transaction.
            suspendCancellableCoroutine<Any?> { continuation ->
                try {
                    db.internalTransactionExecutor.execute(
                        TransactionRunnable(context, continuation, db, transaction, 0)
                    )
                } catch (e: RejectedExecutionException) {
                    // If the executor refuses the task, the continuation is cancelled with an
                    // IllegalStateException that keeps the rejection as its cause, so the caller
                    // is not left waiting on a task that will not run.
                    continuation.cancel(
                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                    )
                }
            }
        }
    }

    fun queryPage(params: LoadParams, version: Int): LoadResult {
        // convertRows is the mapper OffsetPager applies to the page's cursor; version is passed
        // through unchanged.
        val nestedFuncCall = this::convertRows
        val loadResult = OffsetPager.loadPage(
            params,
            queryExecutor,
            database,
            version,
            nestedFuncCall
        )

        // The tracker is synced and refreshed after the page is read and before the invalidation
        // flag is checked below.
        val tracker = database.invalidationTracker
        tracker.sync()
        tracker.refreshRunnable.run()
        // Once this source has been invalidated the invalid result is returned instead of the page
        return if (config.enabled) OffsetPager.factory else loadResult
    }

    fun convertRows(itemCursor: Cursor): ArrayList<FullPost> {

        // Each lookup throws if the query's result lacks that column.
        val indexColumnId =
            getColumnIndexOrThrow(itemCursor, "id")

        val indexColumnPostInfoId =
            getColumnIndexOrThrow(itemCursor, "postInfoId")

        val indexColumnDownloadPostInfoId =
            getColumnIndexOrThrow(itemCursor, "downloadPostInfoId")


        // Keys map to null placeholders, and put on a repeated key just overwrites, so each
        // related id is collected once; postInfoId values 5, 5, 7 leave the keys {5, 7}.
        val _collectionPostInfo = LongSparseArray<PostInfo2?>()
        val _collectionDownloadPostInfo = LongSparseArray<DownloadPostInfo?>()
        while (itemCursor.moveToNext()) {
            val key: Long = itemCursor.getLong(indexColumnPostInfoId)
            _collectionPostInfo.put(key, null)
            val _tmpKey_1: Long = itemCursor.getLong(indexColumnDownloadPostInfoId)
            _collectionDownloadPostInfo.put(_tmpKey_1, null)
        }
        // Rewinds to before the first row so that the second loop's first moveToNext lands on row
        // 0 again.
        itemCursor.moveToPosition(-1)
        relationLoader.loadPostInfos(_collectionPostInfo)
        relationLoader.loadDownloadPostInfos(_collectionDownloadPostInfo)
        // Sized to the row count; an empty cursor gives an empty list, and both loaders are still
        // called, with empty maps.
        val listData = ArrayList<FullPost>(itemCursor.count)
        while (itemCursor.moveToNext()) {

            // A key the loader left unfilled yields null for that relation in the FullPost.
            val _item: FullPost = FullPost(
                Post(
                    itemCursor.getLong(indexColumnId),
                    itemCursor.getLong(indexColumnPostInfoId),
                    itemCursor.getLong(indexColumnDownloadPostInfoId),
                ),
                _collectionPostInfo.get(itemCursor.getLong(indexColumnPostInfoId), null),
                _collectionDownloadPostInfo.get(itemCursor.getLong(indexColumnDownloadPostInfoId), null),
            )

            listData.add(_item)
        }
        return listData
    }

    fun invalidate() {
        // tryInvalidate is evaluated first at every log level, so the state change never depends
        // on logging; the message is written only when it returns true and the Paging tag allows
        // DEBUG.
        if (config.tryInvalidate() && Log.isLoggable("Paging", Log.DEBUG)) {
            val message = "Invalidated PagingSource $this"
            Log.d("Paging", message, null)
        }
    }
}
