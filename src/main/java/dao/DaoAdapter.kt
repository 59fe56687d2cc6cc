package dao

import androidx.room.RoomDatabase
import support.IndexedInsertionAdapter

/** An insert adapter of the shared numbering, under the name the generated database uses. */
class DaoAdapter(database: RoomDatabase, kind: Int) : IndexedInsertionAdapter(database, kind)
