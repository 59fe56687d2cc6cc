package M1;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A SupportSQLiteStatement under the short names its callers bind and run it by. */
public final class i {
    public final SupportSQLiteStatement statement;

    public i(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public final void g(int index, long value) {
        statement.bindLong(index, value);
    }

    public final void d(int index, String value) {
        statement.bindString(index, value);
    }

    public final void s(int index) {
        statement.bindNull(index);
    }

    public final int n() {
        return statement.executeUpdateDelete();
    }
}
