package dbsetup

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

/**
 * One step of the 1 to 5 chain; kind numbers the step. The earlier schemas are not known here, so
 * every step brings the file to the tables and columns of version 5: missing tables are created,
 * and missing columns added, a NOT NULL one with 0 for the rows already there.
 */
class AppDatabaseAutoMigration(startVersion: Int, endVersion: Int, val kind: Int) : a_2(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        for ((table, columns) in AppDatabaseOpenCallback.TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            val present = HashSet<String>()
            db.query("PRAGMA table_info(`$table`)").use { cursor ->
                while (cursor.moveToNext()) present.add(cursor.getString(cursor.getColumnIndexOrThrow("name")))
            }
            for (column in columns) {
                if (column.substringAfter('`').substringBefore('`') !in present) {
                    val default = if (column.endsWith("NOT NULL")) " DEFAULT 0" else ""
                    db.execSQL("ALTER TABLE `$table` ADD COLUMN $column$default")
                }
            }
        }
    }
}
