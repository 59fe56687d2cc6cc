package app.premium

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.database.ProfileRepository
import app.files.FileDeleter
import com.vellator.instasave.core.data.database.AppDatabase
import kotlinx.coroutines.flow.Flow
import profiledata.FavoriteProfileData
import profiledata.LastProfileData
import queryflow.QueryFlowFactory
import java.util.concurrent.Callable

/**
 * The overview's profile lists: the favourite profiles and the profiles downloaded from lately,
 * as they change in the database, and the saved pictures of the latter.
 */
class PremiumDependencies(@JvmField val database: AppDatabase, @JvmField val fileDeleter: FileDeleter) {

    /** The favourite profiles, the newest first. */
    fun stream(): Flow<List<FavoriteProfileData>> = rows("FavoriteProfile", "SELECT * FROM FavoriteProfile ORDER BY id DESC", 0) {
        FavoriteProfileData(it.getLong(0), it.text(1), it.text(2), it.text(3), it.text(4))
    }

    /** The 30 profiles downloaded from last, the latest first. */
    fun loadFavorites(): Flow<List<LastProfileData>> = rows("LastDownloadProfile", "SELECT * FROM LastDownloadProfile ORDER BY id DESC LIMIT ?", 30) {
        LastProfileData(it.getLong(0), it.text(1), it.text(2), it.text(3), it.text(4))
    }

    suspend fun deleteFavorite(username: String) = ProfileRepository(database).deleteFavoriteProfile(username)

    private fun <T> rows(table: String, sql: String, limit: Int, row: (Cursor) -> T): Flow<List<T>> {
        val columns = "id, profileId, username, fullUsername, profilePicUrl"
        val query = sql.replace("*", columns)
        return QueryFlowFactory.createFlow(database, arrayOf(table), Callable {
            val statement = RoomSQLiteQuery.acquire(query, if (limit > 0) 1 else 0)
            if (limit > 0) statement.bindLong(1, limit.toLong())
            database.query(statement).use { cursor -> List(cursor.count) { cursor.moveToNext(); row(cursor) } }
                .also { statement.release() }
        })
    }

    private fun Cursor.text(column: Int) = getString(column).orEmpty()
}
