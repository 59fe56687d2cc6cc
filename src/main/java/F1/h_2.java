/*
 * Lets a subclass supply an insert's SQL and its binding through c() and n(), which Room's adapter
 * calls when it builds and fills its statement.
 */
package F1;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Room's EntityInsertionAdapter: c() gives the statement, n() binds an entity. */
public abstract class h_2 extends EntityInsertionAdapter<Object> {

    public h_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void n(M1.i statement, Object value);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object value) {
        // Each bind gets a fresh wrapper around Room's statement.
        n(new M1.i(statement), value);
    }
}
