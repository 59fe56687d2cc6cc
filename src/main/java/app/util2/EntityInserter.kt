package app.util2

import androidx.room.RoomDatabase
import support.IndexedInsertionAdapter

/** The profile tables' insert adapter, under the name the profile DAOs' callers use. */
class EntityInserter(database: RoomDatabase, kind: Int) : IndexedInsertionAdapter(database, kind)
