package C0

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

/** A SupportSQLiteDatabase with execSQL as f, query as o and inTransaction as i. */
class c_2(private val database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database {
    fun f(sql: String) = database.execSQL(sql)

    fun o(sql: String): Cursor = database.query(sql)

    fun i() = database.inTransaction()
}
