package B0

import C0.c_2
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The SQLite open helper; its writable database answers to the short names too. */
class d_2(private val helper: SupportSQLiteOpenHelper) : SupportSQLiteOpenHelper by helper {
    override val writableDatabase: c_2 get() = c_2(helper.writableDatabase)
}
