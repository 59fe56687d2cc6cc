/*
 * Exposes a Room shared statement's acquire and release under short names, with the statement
 * wrapped for binding.
 */
package F1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Room's SharedSQLiteStatement, acquired as a(), released as k(). */
public abstract class A_2 extends SharedSQLiteStatement {

    public A_2(RoomDatabase database) {
        super(database);
    }

    public final M1.i a() {
        return new M1.i(acquire());
    }

    /**
     * Pass back the wrapper a() returned, so the same statement is released.
     */
    public final void k(M1.i statement) {
        release(statement.statement);
    }
}
