package W5;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Library members that the code calls under this name. */
public final class u0_2 {
    private u0_2() {
    }

    /** Room's CursorUtil.getColumnIndex. */
    public static int y(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    /** Room's CursorUtil.getColumnIndexOrThrow. */
    public static int z(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
