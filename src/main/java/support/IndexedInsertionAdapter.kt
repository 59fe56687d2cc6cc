/*
 * Gives Room one insert statement and its binding for four tables, both switched on the same kind,
 * so createQuery and bind must agree column by column. Room compiles the query and calls bind once
 * per entity.
 */
package support

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entities.Download
import entities.Post
import entity.FavoriteEntity
import entity.ProfileEntity

/**
 * Insert adapter for the tables the other adapters don't cover, chosen by kind: 2 is Post, 7 is
 * Download, 8 is FavoriteProfile and 9 is LastDownloadProfile. As in the other adapters, an id of 0
 * lets the database pick the key.
 */
open class IndexedInsertionAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * Any kind other than 2, 7 or 8 gets the LastDownloadProfile insert. OR ABORT makes a
     * constraint conflict fail the statement.
     */
    public override fun createQuery() = when (kind) {
        2 -> "INSERT OR ABORT INTO `Post` (`id`,`postInfoId`,`downloadPostInfoId`) VALUES (nullif(?, 0),?,?)"
        7 -> "INSERT OR ABORT INTO `Download` (`id`,`url`,`downloadId`,`dateCreated`,`downloadInfoId`,`postInfoId`,`postId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        8 -> "INSERT OR ABORT INTO `FavoriteProfile` (`id`,`profileId`,`username`,`fullUsername`,`profilePicUrl`) VALUES (nullif(?, 0),?,?,?,?)"
        else -> "INSERT OR ABORT INTO `LastDownloadProfile` (`id`,`profileId`,`username`,`fullUsername`,`profilePicUrl`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    /**
     * Slots are 1-based and follow the query's column order. The entity's class must match the
     * kind, or the cast throws.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            2 -> {
                val post = entity as Post
                statement.bindLong(1, post.id)
                statement.bindLong(2, post.postInfoId)
                statement.bindLong(3, post.downloadPostInfoId)
            }
            7 -> {
                val download = entity as Download
                statement.bindLong(1, download.id)
                statement.bindText(2, download.url)
                statement.bindText(3, download.downloadId)
                statement.bindLong(4, download.dateCreated)
                // The three link ids may be null and are then stored as SQL NULL.
                statement.bindId(5, download.downloadInfoId)
                statement.bindId(6, download.postInfoId)
                statement.bindId(7, download.postId)
            }
            8 -> {
                val profile = entity as ProfileEntity
                statement.bindLong(1, profile.id)
                // Slot 1 is the id; the four profile texts fill slots 2 to 5.
                statement.bindProfile(profile.profileId, profile.username, profile.fullUsername, profile.profilePicUrl)
            }
            else -> {
                val profile = entity as FavoriteEntity
                statement.bindLong(1, profile.id)
                statement.bindProfile(profile.profileId, profile.username, profile.fullUsername, profile.profilePicUrl)
            }
        }
    }

    /**
     * A null text goes to bindNull instead of bindString.
     */
    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private fun SupportSQLiteStatement.bindId(index: Int, value: Long?) =
        if (value == null) bindNull(index) else bindLong(index, value)

    /**
     * Example: profileId, username, fullUsername, profilePicUrl land in slots 2, 3, 4, 5.
     */
    private fun SupportSQLiteStatement.bindProfile(vararg texts: String?) =
        texts.forEachIndexed { index, text -> bindText(index + 2, text) }
}
