package cursors

import android.database.Cursor
import androidx.room.util.getColumnIndex as columnIndex
import androidx.room.util.getColumnIndexOrThrow as columnIndexOrThrow

/** Room's CursorUtil column lookups. */
object CursorColumns {
    fun getColumnIndex(cursor: Cursor, name: String) = columnIndex(cursor, name)

    fun getColumnIndexOrThrow(cursor: Cursor, name: String) = columnIndexOrThrow(cursor, name)
}
