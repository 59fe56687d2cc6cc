/*
 * Builds and drops the schema from one table map. TABLES lists each table's column definitions,
 * and createAllTables turns every entry into a CREATE TABLE with an autoincrement id placed first.
 * dropAllTables drops the same names. AppDatabaseAutoMigration walks this same map to add missing
 * tables and columns, so a column added here reaches new and upgraded files alike.
 */
package dbsetup

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vellator.instasave.core.data.database.AppDatabase_Impl

/**
 * Creates the eight tables of schema version 5, with the columns the DAOs' SQL reads and writes,
 * and hands the opened file back to the database.
 */
class AppDatabaseOpenCallback(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(5) {

    /**
     * IF NOT EXISTS leaves a present table untouched, so its columns come only from the migration.
     * Post, for instance, becomes `id` followed by `postInfoId` and `downloadPostInfoId`.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        for ((table, columns) in TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ${columns.joinToString(", ")})")
        }
    }

    /**
     * Drops only the tables named in TABLES; any other table in the file stays.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES.keys) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    /**
     * No extra work on first creation; createAllTables has already made the tables.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Hands the opened file to the database.
        database.onOpen(db)
    }

    /**
     * linkedMapOf keeps insertion order, so tables are created and dropped in the listed order.
     */
    companion object {
        // Each table's columns after its `id` key. Booleans are stored as 0 or 1, enums by name.
        val TABLES = linkedMapOf(
            "Post" to listOf("`postInfoId` INTEGER NOT NULL", "`downloadPostInfoId` INTEGER NOT NULL"),
            "Media" to listOf(
                "`postId` INTEGER NOT NULL", "`instagramId` TEXT", "`url` TEXT", "`uri` TEXT", "`path` TEXT",
                "`type` TEXT", "`width` INTEGER NOT NULL", "`height` INTEGER NOT NULL", "`downloadError` TEXT",
                "`throwable` TEXT", "`position` INTEGER NOT NULL", "`previewUri` TEXT",
            ),
            "Download" to listOf(
                "`url` TEXT", "`downloadId` TEXT", "`dateCreated` INTEGER NOT NULL", "`downloadInfoId` INTEGER",
                "`postInfoId` INTEGER", "`postId` INTEGER",
            ),
            "DownloadInfo" to listOf(
                "`workerId` TEXT", "`downloadId` TEXT", "`error` TEXT", "`throwable` TEXT",
                "`isDownloading` INTEGER NOT NULL", "`isErrorShowed` INTEGER NOT NULL",
                "`isErrorViewed` INTEGER NOT NULL", "`isNeedAskOrChooseMedia` INTEGER NOT NULL",
                "`isAlreadyDownloadMedia` INTEGER NOT NULL",
            ),
            "DownloadPostInfo" to listOf(
                "`downloadId` TEXT", "`workerId` TEXT", "`countMedia` INTEGER NOT NULL",
                "`countDownloadedMedia` INTEGER NOT NULL", "`progress` INTEGER NOT NULL",
                "`isDownloading` INTEGER NOT NULL", "`isErrorShowed` INTEGER NOT NULL",
                "`isErrorViewed` INTEGER NOT NULL", "`error` TEXT", "`throwable` TEXT",
            ),
            "PostInfo" to listOf(
                "`url` TEXT", "`username` TEXT", "`caption` TEXT", "`thumbnailPath` TEXT", "`type` TEXT",
            ),
            "LastDownloadProfile" to PROFILE_COLUMNS,
            "FavoriteProfile" to PROFILE_COLUMNS,
        )

        /**
         * As a getter it already works while TABLES, declared above, is being built; a stored val
         * here would still be null at that point. Both profile tables get the same four columns.
         */
        private val PROFILE_COLUMNS: List<String>
            get() = listOf("`profileId` TEXT", "`username` TEXT", "`fullUsername` TEXT", "`profilePicUrl` TEXT")
    }
}
