/*
 * Reads Download rows that share a downloadId and joins each with its DownloadInfo, its PostInfo
 * and a FullPost, which is a Post joined with its own PostInfo and DownloadPostInfo. It also
 * deletes rows through prepared statements and inserts Download rows. Reading happens in two
 * passes. The caller walks its cursor once and collects foreign keys into a LongSparseArray whose
 * values are all null. A fetch method then runs one IN query over those keys and replaces each
 * null with the loaded row. fetchPostRelationship repeats this one level down before it builds
 * FullPost values. All state sits in the fields that the main constructor fills, and each write
 * runs inside its own transaction.
 */
package app.download.dao

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.download.model.FullDownload
import app.download.model.FullPost
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import entities.Download
import entities.DownloadInfo
import entities.DownloadPostInfo
import app.download.model.MediaType
import entities.Post
import entities.PostInfo2 as PostInfo
import errors.ErrorType
import errors.UnknownErrorType
import support.IndexedInsertionAdapter
import support.IndexedSharedStatement

/**
 * The main constructor stores the Room database and its statements in the Any? fields. DAO methods
 * work only after it; otherwise their casts throw ClassCastException.
 */
class DownloadDao {
    /**
     * Holds the AppDatabase_Impl passed to the main constructor. Every query and write casts it
     * back before use, so it must not be replaced with another type.
     */
    @JvmField
    var database: Any? = null

    /**
     * Read only by insertDownload, which casts it to IndexedInsertionAdapter.
     */
    @JvmField
    var insertionAdapter: Any? = null

    @JvmField
    var dependencyContainer: Any? = null

    @JvmField
    var deleteDownloadStatement: Any? = null

    @JvmField
    var deleteByDownloadIdStatement: Any? = null

    @JvmField
    var requestContext: Any? = null

    @JvmField
    var deleteByUsernameStatement: Any? = null

    @JvmField
    var deleteDownloadInfoStatement: Any? = null

    @JvmField
    var deleteDownloadPostInfoStatement: Any? = null

    @JvmField
    var deletePostInfoStatement: Any? = null

    @JvmField
    var mediationProvider: Any? = null

    /**
     * Each field is built once here and reused on every call, so a statement is prepared against
     * the same database for the whole life of the DAO. The delete methods each read the field
     * named after them.
     */
    constructor(database: AppDatabase_Impl) {
        this.database = database
        insertionAdapter = IndexedInsertionAdapter(database, 7)
        dependencyContainer = IndexedSharedStatement(database, 22)
        deleteDownloadStatement = IndexedSharedStatement(database, 23)
        deleteByDownloadIdStatement = IndexedSharedStatement(database, 24)
        requestContext = IndexedSharedStatement(database, 25)
        deleteByUsernameStatement = IndexedSharedStatement(database, 26)
        deleteDownloadInfoStatement = IndexedSharedStatement(database, 27)
        deleteDownloadPostInfoStatement = IndexedSharedStatement(database, 28)
        deletePostInfoStatement = IndexedSharedStatement(database, 29)
        mediationProvider = IndexedSharedStatement(database, 21)
    }

    /**
     * Leaves every field null.
     */
    constructor()

    // Loads DownloadInfo rows for the keys of the map and puts them into it.
    fun fetchDownloadInfoRelationship(map: LongSparseArray<DownloadInfo?>) {
        // Returning early keeps an empty key set from producing an IN clause with no placeholders.
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks of 999 keys.
        if (map.size() > 999) {
            // The chunk is a fresh map holding only keys. The recursive call fills its values, and
            // the values are then merged back into the caller's map.
            var chunk = LongSparseArray<DownloadInfo?>(999)
            val size = map.size()
            var index = 0
            var count = 0
            // With 2500 keys, this loop fetches after key 999 and after key 1998. The remaining
            // 502 keys go to the trailing call below. Each recursive call gets at most 999 keys,
            // so it never enters this branch again. That keeps every IN list within the 999 host
            // parameters that older SQLite builds allow by default.
            while (index < size) {
                chunk.put(map.keyAt(index), null)
                index++
                count++
                if (count == 999) {
                    fetchDownloadInfoRelationship(chunk)
                    // putAll overwrites the caller's null placeholders with the loaded values. A
                    // key that matched no row stays null in both maps.
                    map.putAll(chunk)
                    chunk = LongSparseArray(999)
                    count = 0
                }
            }
            // Handles the last partial chunk. When the key count is an exact multiple of 999,
            // count is 0 here and no extra query runs.
            if (count > 0) {
                fetchDownloadInfoRelationship(chunk)
                map.putAll(chunk)
            }
            return
        }
        // The values below are read by position, so column 0 must be id and the order must match
        // the constructor arguments. Any change to this column list needs the same change to the
        // indexes used below.
        val builder = StringBuilder("SELECT `id`,`workerId`,`downloadId`,`error`,`throwable`,`isDownloading`,`isErrorShowed`,`isErrorViewed`,`isNeedAskOrChooseMedia`,`isAlreadyDownloadMedia` FROM `DownloadInfo` WHERE `id` IN (")
        val keyCount = map.size()
        // Appends one "?" per key, separated by commas. With 3 keys the clause becomes IN (?,?,?).
        appendPlaceholders(builder, keyCount)
        val sql = builder.append(")").toString()
        val query: RoomSQLiteQuery = com.bumptech.glide.b_2.b(keyCount, sql)
        // SQLite parameters are numbered from 1, so the key at index i is bound to parameter i +
        // 1.
        var argIndex = 1
        for (i in 0 until map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        val cursor: Cursor = androidx.room.util.query(database as AppDatabase_Impl, query, false, null)
        try {
            val idIndex = getColumnIndex(cursor, "id")
            // If the result has no id column, the method returns with every value still null. The
            // finally block still closes the cursor.
            if (idIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // A row with a NULL id cannot be matched to a key, so it is skipped.
                if (!cursor.isNull(idIndex)) {
                    val key = cursor.getLong(idIndex)
                    // Guards against rows whose id is not one of the requested keys, so the map
                    // gains no new entries.
                    if (map.containsKey(key)) {
                        val id = cursor.getLong(0)
                        val workerId = if (cursor.isNull(1)) null else cursor.getString(1)
                        val downloadId = if (cursor.isNull(2)) null else cursor.getString(2)
                        // toErrorType maps NULL text to null and throws IllegalArgumentException
                        // on text it does not know. That exception leaves this method, and the
                        // cursor is closed by finally.
                        val error = toErrorType(cursor.getString(3))
                        val throwable = if (cursor.isNull(4)) null else cursor.getString(4)
                        // Flags are stored as integers. Any nonzero value, not only 1, reads as
                        // true.
                        val isDownloading = cursor.getInt(5) != 0
                        val isErrorShowed = cursor.getInt(6) != 0
                        val isErrorViewed = cursor.getInt(7) != 0
                        val isNeedAskOrChooseMedia = cursor.getInt(8) != 0
                        val isAlreadyDownloadMedia = cursor.getInt(9) != 0
                        // Replaces the null placeholder under the same key, so callers find the
                        // row with the key they put in.
                        map.put(
                            key,
                            DownloadInfo(
                                id,
                                workerId,
                                downloadId,
                                error,
                                throwable,
                                isDownloading,
                                isErrorShowed,
                                isErrorViewed,
                                isNeedAskOrChooseMedia,
                                isAlreadyDownloadMedia
                            )
                        )
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early return and any thrown conversion error.
            cursor.close()
        }
    }

    // Loads DownloadPostInfo rows for the keys of the map and puts them into it.
    fun fetchDownloadPostInfoRelationship(map: LongSparseArray<DownloadPostInfo?>) {
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks of 999 keys.
        if (map.size() > 999) {
            var chunk = LongSparseArray<DownloadPostInfo?>(999)
            val size = map.size()
            var index = 0
            var count = 0
            while (index < size) {
                chunk.put(map.keyAt(index), null)
                index++
                count++
                if (count == 999) {
                    fetchDownloadPostInfoRelationship(chunk)
                    map.putAll(chunk)
                    chunk = LongSparseArray(999)
                    count = 0
                }
            }
            if (count > 0) {
                fetchDownloadPostInfoRelationship(chunk)
                map.putAll(chunk)
            }
            return
        }
        // Columns are read by position, in this order, when each DownloadPostInfo is built below.
        val builder = StringBuilder("SELECT `id`,`downloadId`,`workerId`,`countMedia`,`countDownloadedMedia`,`progress`,`isDownloading`,`isErrorShowed`,`isErrorViewed`,`error`,`throwable` FROM `DownloadPostInfo` WHERE `id` IN (")
        val keyCount = map.size()
        appendPlaceholders(builder, keyCount)
        val sql = builder.append(")").toString()
        val query: RoomSQLiteQuery = com.bumptech.glide.b_2.b(keyCount, sql)
        var argIndex = 1
        for (i in 0 until map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        val cursor: Cursor = androidx.room.util.query(database as AppDatabase_Impl, query, false, null)
        try {
            val idIndex = getColumnIndex(cursor, "id")
            if (idIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // Rows whose id was not requested are skipped without reading their other columns.
                val key = cursor.getLong(idIndex)
                if (!map.containsKey(key)) {
                    continue
                }
                val id = cursor.getLong(0)
                val downloadId = if (cursor.isNull(1)) null else cursor.getString(1)
                val workerId = if (cursor.isNull(2)) null else cursor.getString(2)
                // countMedia, countDownloadedMedia and progress are copied as stored. Nothing here
                // checks their range or how they relate to each other.
                val countMedia = cursor.getInt(3)
                val countDownloadedMedia = cursor.getInt(4)
                val progress = cursor.getInt(5)
                val isDownloading = cursor.getInt(6) != 0
                val isErrorShowed = cursor.getInt(7) != 0
                val isErrorViewed = cursor.getInt(8) != 0
                // The error column accepts only NULL or the exact text UNKNOWN_ERROR. Any other
                // text, such as SERVER_ERROR, throws IllegalArgumentException, even though
                // DownloadInfo accepts that value through toErrorType.
                val errorValue: String? = cursor.getString(9)
                val error: UnknownErrorType?
                if (errorValue == null) {
                    error = null
                } else {
                    if (errorValue != "UNKNOWN_ERROR") {
                        throw IllegalArgumentException("Can't convert value to enum, unknown value: " + errorValue)
                    }
                    error = UnknownErrorType.UNKNOWN_ERROR
                }
                val throwable = if (cursor.isNull(10)) null else cursor.getString(10)
                // Replaces the null placeholder with the loaded row under the requested key.
                map.put(
                    key,
                    DownloadPostInfo(
                        id,
                        downloadId,
                        workerId,
                        countMedia,
                        countDownloadedMedia,
                        progress,
                        isDownloading,
                        isErrorShowed,
                        isErrorViewed,
                        error,
                        throwable
                    )
                )
            }
        } finally {
            cursor.close()
        }
    }

    // Loads Post rows with their PostInfo and DownloadPostInfo for the keys of the map.
    fun fetchPostRelationship(map: LongSparseArray<FullPost?>) {
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks of 999 keys.
        if (map.size() > 999) {
            var chunk = LongSparseArray<FullPost?>(999)
            val size = map.size()
            var index = 0
            var count = 0
            while (index < size) {
                chunk.put(map.keyAt(index), null)
                index++
                count++
                if (count == 999) {
                    fetchPostRelationship(chunk)
                    map.putAll(chunk)
                    chunk = LongSparseArray(999)
                    count = 0
                }
            }
            if (count > 0) {
                fetchPostRelationship(chunk)
                map.putAll(chunk)
            }
            return
        }
        // Only the Post row's own ids are selected here. Its PostInfo and DownloadPostInfo are
        // loaded through the nested fetch calls below.
        val builder = StringBuilder("SELECT `id`,`postInfoId`,`downloadPostInfoId` FROM `Post` WHERE `id` IN (")
        val keyCount = map.size()
        appendPlaceholders(builder, keyCount)
        val sql = builder.append(")").toString()
        val query: RoomSQLiteQuery = com.bumptech.glide.b_2.b(keyCount, sql)
        var argIndex = 1
        for (i in 0 until map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        // The cursor is read twice in this method: once to collect child ids, then once more after
        // the rewind.
        val cursor: Cursor = androidx.room.util.query(database as AppDatabase_Impl, query, true, null)
        try {
            val idIndex = getColumnIndex(cursor, "id")
            if (idIndex == -1) {
                return
            }
            // These maps collect the child keys of every row in the result. Each child is loaded
            // once, even when several posts share it.
            val postInfos = LongSparseArray<PostInfo?>()
            val downloadPostInfos = LongSparseArray<DownloadPostInfo?>()
            while (cursor.moveToNext()) {
                // Positions 1 and 2 are postInfoId and downloadPostInfoId, following the SELECT
                // column order.
                postInfos.put(cursor.getLong(1), null)
                downloadPostInfos.put(cursor.getLong(2), null)
            }
            // Rewinds to before the first row, so the next moveToNext starts again at row 0.
            cursor.moveToPosition(-1)
            // Both child maps must be filled before the second pass, because each FullPost takes
            // its children from them. A child id that matched no row yields null in the FullPost.
            fetchPostInfoRelationship(postInfos)
            fetchDownloadPostInfoRelationship(downloadPostInfos)
            while (cursor.moveToNext()) {
                if (!cursor.isNull(idIndex)) {
                    val key = cursor.getLong(idIndex)
                    if (map.containsKey(key)) {
                        val id = cursor.getLong(0)
                        val postInfoId = cursor.getLong(1)
                        val downloadPostInfoId = cursor.getLong(2)
                        val post = Post(id, postInfoId, downloadPostInfoId)
                        // The explicit null default covers keys that are absent from the child
                        // map.
                        val postInfo = postInfos.get(cursor.getLong(1), null)
                        val downloadPostInfo = downloadPostInfos.get(cursor.getLong(2), null)
                        map.put(key, FullPost(post, postInfo, downloadPostInfo))
                    }
                }
            }
        } finally {
            cursor.close()
        }
    }

    // Loads PostInfo rows for the keys of the map and puts them into it.
    fun fetchPostInfoRelationship(map: LongSparseArray<PostInfo?>) {
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks of 999 keys.
        if (map.size() > 999) {
            var chunk = LongSparseArray<PostInfo?>(999)
            val size = map.size()
            var index = 0
            var count = 0
            while (index < size) {
                chunk.put(map.keyAt(index), null)
                index++
                count++
                if (count == 999) {
                    fetchPostInfoRelationship(chunk)
                    map.putAll(chunk)
                    chunk = LongSparseArray(999)
                    count = 0
                }
            }
            if (count > 0) {
                fetchPostInfoRelationship(chunk)
                map.putAll(chunk)
            }
            return
        }
        // Columns are read by position below, with type at position 5.
        val builder = StringBuilder("SELECT `id`,`url`,`username`,`caption`,`thumbnailPath`,`type` FROM `PostInfo` WHERE `id` IN (")
        val keyCount = map.size()
        appendPlaceholders(builder, keyCount)
        val sql = builder.append(")").toString()
        val query: RoomSQLiteQuery = com.bumptech.glide.b_2.b(keyCount, sql)
        var argIndex = 1
        for (i in 0 until map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        val cursor: Cursor = androidx.room.util.query(database as AppDatabase_Impl, query, false, null)
        try {
            val idIndex = getColumnIndex(cursor, "id")
            if (idIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                if (!cursor.isNull(idIndex)) {
                    val key = cursor.getLong(idIndex)
                    if (map.containsKey(key)) {
                        val id = cursor.getLong(0)
                        val url = if (cursor.isNull(1)) null else cursor.getString(1)
                        val username = if (cursor.isNull(2)) null else cursor.getString(2)
                        val caption = if (cursor.isNull(3)) null else cursor.getString(3)
                        val thumbnailPath = if (cursor.isNull(4)) null else cursor.getString(4)
                        // The type text must exactly match a MediaType name among the seven
                        // listed. Matching is case-sensitive, so "photo" throws
                        // IllegalArgumentException. A NULL value becomes a null type.
                        val typeValue: String? = cursor.getString(5)
                        val type: MediaType? = if (typeValue == null) {
                            null
                        } else {
                            when (typeValue) {
                                "STORIES" -> MediaType.STORIES
                                "AUDIO" -> MediaType.AUDIO
                                "PHOTO" -> MediaType.PHOTO
                                "VIDEO" -> MediaType.VIDEO
                                "UNKNOWN" -> MediaType.UNKNOWN
                                "CAROUSEL" -> MediaType.CAROUSEL
                                "EFFECT" -> MediaType.EFFECT
                                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + typeValue)
                            }
                        }
                        // Replaces the placeholder for this key with the converted row.
                        map.put(key, PostInfo(id, url, username, caption, thumbnailPath, type))
                    }
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Binds id to the first parameter of the statement held in deleteDownloadStatement, and
     * returns nothing about how many rows changed.
     */
    fun deleteDownload(id: Long) {
        val db: RoomDatabase = database as AppDatabase_Impl
        // Room rejects this blocking call while a suspending transaction is active on the calling
        // thread.
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = deleteDownloadStatement as IndexedSharedStatement
        // The shared statement is acquired for this call and must be released afterwards so a
        // later call can reuse it. The finally block below does that on every exit.
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindLong(1, id)
        // The transaction is committed only if setTransactionSuccessful is reached. An exception
        // from executeUpdateDelete therefore ends the transaction without committing.
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            // endTransaction runs before the statement is released, whether or not the update
            // succeeded.
            db.endTransaction()
            statement.release(stmt)
        }
    }

    /**
     * Returns the number of rows the statement changed, as reported by executeUpdateDelete.
     */
    fun deleteByDownloadId(downloadId: String?): Int {
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = deleteByDownloadIdStatement as IndexedSharedStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        // A null argument is bound as SQL NULL instead of throwing.
        if (downloadId == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindString(1, downloadId)
        }
        db.beginTransaction()
        // The count is captured inside try so it can be returned only after the transaction is
        // closed and the statement released.
        val count = try {
            val result = stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
            result
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
        return count
    }

    /**
     * Follows the same acquire, bind, transaction and release sequence as deleteByDownloadId, with
     * username bound to the first parameter. Returns the changed-row count.
     */
    fun deleteByUsername(username: String?): Int {
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = deleteByUsernameStatement as IndexedSharedStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        if (username == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindString(1, username)
        }
        db.beginTransaction()
        val count = try {
            val result = stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
            result
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
        return count
    }

    /**
     * Binds id into the statement held in deleteDownloadInfoStatement and runs it inside a single
     * transaction.
     */
    fun deleteDownloadInfo(id: Long) {
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = deleteDownloadInfoStatement as IndexedSharedStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindLong(1, id)
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
    }

    /**
     * Binds id into the statement held in deletePostInfoStatement and runs it inside a single
     * transaction.
     */
    fun deletePostInfo(id: Long) {
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = deletePostInfoStatement as IndexedSharedStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindLong(1, id)
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
    }

    /**
     * Binds id into the statement held in deleteDownloadPostInfoStatement and runs it inside a
     * single transaction.
     */
    fun deleteDownloadPostInfo(id: Long) {
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = deleteDownloadPostInfoStatement as IndexedSharedStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindLong(1, id)
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
    }

    /**
     * Builds one FullDownload per matching Download row, in cursor order. The relationship fetches
     * issue their own IN queries, at least one per fetch whose key set is not empty.
     */
    fun getDownloadsByDownloadId(downloadId: String?): ArrayList<FullDownload> {
        // In SQL, comparing a column with NULL is never true. A null downloadId therefore matches
        // no rows, and the method returns an empty list.
        val query: RoomSQLiteQuery = com.bumptech.glide.b_2.b(1, "SELECT * FROM Download WHERE downloadId = ?")
        if (downloadId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, downloadId)
        }
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        // This cursor is also walked twice, first to collect foreign keys and then to build
        // results.
        val cursor: Cursor = androidx.room.util.query(db, query, true, null)
        val list = try {
            // Unlike the fetch methods, this uses getColumnIndexOrThrow, so a missing column
            // throws IllegalArgumentException.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val urlIndex = getColumnIndexOrThrow(cursor, "url")
            val downloadIdIndex = getColumnIndexOrThrow(cursor, "downloadId")
            val dateCreatedIndex = getColumnIndexOrThrow(cursor, "dateCreated")
            val downloadInfoIdIndex = getColumnIndexOrThrow(cursor, "downloadInfoId")
            val postInfoIdIndex = getColumnIndexOrThrow(cursor, "postInfoId")
            val postIdIndex = getColumnIndexOrThrow(cursor, "postId")
            // One lookup map per relationship. Duplicate foreign keys across rows collapse into
            // one key, so each related row is queried once.
            val downloadInfos = LongSparseArray<DownloadInfo?>()
            val postInfos = LongSparseArray<PostInfo?>()
            val posts = LongSparseArray<FullPost?>()
            while (cursor.moveToNext()) {
                // Only non-NULL foreign keys are collected. A Download without a link adds nothing
                // to the query.
                if (!cursor.isNull(downloadInfoIdIndex)) {
                    downloadInfos.put(cursor.getLong(downloadInfoIdIndex), null)
                }
                if (!cursor.isNull(postInfoIdIndex)) {
                    postInfos.put(cursor.getLong(postInfoIdIndex), null)
                }
                if (!cursor.isNull(postIdIndex)) {
                    posts.put(cursor.getLong(postIdIndex), null)
                }
            }
            // Rewinds the cursor so the building pass starts again at the first row.
            cursor.moveToPosition(-1)
            // All three maps must be filled before the second pass. fetchPostRelationship runs its
            // own nested fetches for each post's children.
            fetchDownloadInfoRelationship(downloadInfos)
            fetchPostInfoRelationship(postInfos)
            fetchPostRelationship(posts)
            // The list is sized to the cursor's row count, since each row adds exactly one
            // FullDownload.
            val result = ArrayList<FullDownload>(cursor.getCount())
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val url: String?
                if (cursor.isNull(urlIndex)) {
                    url = null
                } else {
                    url = cursor.getString(urlIndex)
                }
                val rowDownloadId = if (cursor.isNull(downloadIdIndex)) null else cursor.getString(downloadIdIndex)
                // dateCreated is read as a plain long without a NULL check.
                val dateCreated = cursor.getLong(dateCreatedIndex)
                // Nullable foreign keys stay null in the Download instead of becoming 0.
                val downloadInfoId = if (cursor.isNull(downloadInfoIdIndex)) null else cursor.getLong(downloadInfoIdIndex)
                val postInfoId = if (cursor.isNull(postInfoIdIndex)) null else cursor.getLong(postInfoIdIndex)
                val postId = if (cursor.isNull(postIdIndex)) null else cursor.getLong(postIdIndex)
                val download = Download(id, url, rowDownloadId, dateCreated, downloadInfoId, postInfoId, postId)
                val downloadInfo: DownloadInfo?
                if (!cursor.isNull(downloadInfoIdIndex)) {
                    // A key that had no matching row in the child table yields null here, not an
                    // error.
                    downloadInfo = downloadInfos.get(cursor.getLong(downloadInfoIdIndex), null)
                } else {
                    downloadInfo = null
                }
                val postInfo: PostInfo?
                if (!cursor.isNull(postInfoIdIndex)) {
                    postInfo = postInfos.get(cursor.getLong(postInfoIdIndex), null)
                } else {
                    postInfo = null
                }
                val post: FullPost?
                if (!cursor.isNull(postIdIndex)) {
                    // The FullPost comes with its own PostInfo and DownloadPostInfo already
                    // attached by fetchPostRelationship.
                    post = posts.get(cursor.getLong(postIdIndex), null)
                } else {
                    post = null
                }
                // The related parts are nullable, so a FullDownload can hold a Download whose
                // links are absent or unresolved.
                result.add(FullDownload(download, downloadInfo, postInfo, post))
            }
            result
        } finally {
            cursor.close()
            // Releases the query after the cursor is closed, including when a conversion in a
            // fetch method throws.
            query.release()
        }
        return list
    }

    /**
     * Runs the insert in its own transaction and returns the value produced by insertAndReturnId.
     */
    fun insertDownload(download: Download): Long {
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        val id = try {
            // The insert has no separate statement to release. Only the transaction is closed in
            // finally.
            val result = (insertionAdapter as IndexedInsertionAdapter).insertAndReturnId(download)
            db.setTransactionSuccessful()
            result
        } finally {
            // If the insert throws, the transaction ends without setTransactionSuccessful, so
            // nothing is committed.
            db.endTransaction()
        }
        return id
    }

    companion object {
        /**
         * Turns stored error text into an ErrorType by exact, case-sensitive name. For example,
         * "CAPTCHA_ERROR" gives ErrorType.CAPTCHA_ERROR, while "captcha_error" throws.
         */
        @JvmStatic
        fun toErrorType(value: String?): ErrorType? {
            // A NULL column value means there is no error, so null is returned without matching.
            if (value == null) {
                return null
            }
            // Sixteen names are accepted. Any other text, including an empty string, throws
            // IllegalArgumentException, which propagates out of fetchDownloadInfoRelationship.
            return when (value) {
                "RESTRICTED_MEDIA_NEED_LOGIN_ERROR" -> ErrorType.RESTRICTED_MEDIA_NEED_LOGIN_ERROR
                "NOT_FOUND_ERROR" -> ErrorType.NOT_FOUND_ERROR
                "UNSUPPORTED_URL_ERROR" -> ErrorType.UNSUPPORTED_URL_ERROR
                "NO_MEDIA_ERROR" -> ErrorType.NO_MEDIA_ERROR
                "INVALIDATE_SESSION_ERROR" -> ErrorType.INVALIDATE_SESSION_ERROR
                "NEED_LOGIN_FOR_STORIES_ERROR" -> ErrorType.NEED_LOGIN_FOR_STORIES_ERROR
                "TOO_MANY_REQUESTS_ERROR" -> ErrorType.TOO_MANY_REQUESTS_ERROR
                "NEED_LOGIN_ERROR" -> ErrorType.NEED_LOGIN_ERROR
                "PRIVATE_ACCOUNT_ERROR" -> ErrorType.PRIVATE_ACCOUNT_ERROR
                "CAPTCHA_ERROR" -> ErrorType.CAPTCHA_ERROR
                "RESTRICTED_MEDIA_COUNTRY_ERROR" -> ErrorType.RESTRICTED_MEDIA_COUNTRY_ERROR
                "NEED_SUBSCRIBED_ACCOUNT_ERROR" -> ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR
                "SERVER_ERROR" -> ErrorType.SERVER_ERROR
                "INVALID_URL_ERROR" -> ErrorType.INVALID_URL_ERROR
                "UNKNOWN_ERROR" -> ErrorType.UNKNOWN_ERROR
                "RESTRICTED_MEDIA_AGE_ERROR" -> ErrorType.RESTRICTED_MEDIA_AGE_ERROR
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
            }
        }
    }
}
