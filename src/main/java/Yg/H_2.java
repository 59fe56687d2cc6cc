package Yg;

import android.database.Cursor;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.insets.InsetsMode;
import insets.InsetsKt;

/** Library members, and the app's insets helper, that the code calls under this name. */
public final class H_2 {
    private H_2() {
    }

    /** Room's DBUtil.query. */
    public static Cursor A0(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }

    /** Pads the view by the system bars as the mode says. */
    public static void K(View view, InsetsMode mode) {
        switch (mode) {
            case pager:
                InsetsKt.applySystemBarsPaddingTo(view);
                break;
        }
    }

    /** Pads the view by the system bars on every side. */
    public static void e(View view) {
        InsetsKt.applySystemBarsPaddingTo(view);
    }
}
