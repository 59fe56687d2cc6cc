package app.download.dao

import app.util2.EntityInserter
import com.vellator.instasave.core.data.database.AppDatabase_Impl

/**
 * The FavoriteProfile DAO: its insert, the delete by username and the picture update by row id.
 * The repository's actions run them.
 */
class FavoriteProfileDao(@JvmField val database: AppDatabase_Impl) {
    @JvmField
    val inserter = EntityInserter(database, 8)

    @JvmField
    val deleteStatement = SqlStatementQuery(database, 9)

    @JvmField
    val updateStatement = SqlStatementQuery(database, 10)
}
