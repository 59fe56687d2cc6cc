/*
 * A static pass-through that cannot be instantiated, because its constructor is private.
 */
package app.data;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil column lookup. */
public final class CursorHelper {
    private CursorHelper() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // CursorUtil throws IllegalArgumentException when the column is absent.
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
