package Yg;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Library members that the code calls under this name. */
public final class H_2 {
    private H_2() {
    }

    /** Room's DBUtil.query. */
    public static Cursor A0(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }
}
