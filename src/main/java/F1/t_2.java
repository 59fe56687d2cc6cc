/*
 * Adapts RoomDatabase so the generated subclass fills Room's setup hooks through abstract
 * short-named methods, while callers reach thread checks and transactions through the final ones.
 * Room calls each protected hook itself during setup, and each hands on to its abstract
 * counterpart, converting types on the way.
 */
package F1;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's RoomDatabase under the names the code calls. The generated database overrides the short
 * names (f, e, d, j, i, g); Room reaches them through its own.
 */
public abstract class t_2 extends RoomDatabase {

    /**
     * Throws on the main thread unless the database allows main-thread queries.
     */
    public final void a() {
        assertNotMainThread();
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    /**
     * Pair with k() in a finally block; changes persist only if o() runs between them, otherwise
     * ending the transaction rolls them back.
     */
    public final void c() {
        beginTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    public final void k() {
        endTransaction();
    }

    /**
     * Room keeps the helper that createOpenHelper got from f(), which is declared as a B0.d_2, so
     * this cast succeeds.
     */
    public final B0.d_2 h() {
        return (B0.d_2) getOpenHelper();
    }

    public abstract B0.d_2 f(x0.f_2 config);

    public abstract x0.m_2 e();

    public abstract void d();

    public abstract Map j();

    public abstract Set i();

    public abstract List<y0.a_2> g(LinkedHashMap autoMigrationSpecs);

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room's configuration is wrapped before the subclass sees it.
        return f(new x0.f_2(config));
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return e();
    }

    @Override
    public final void clearAllTables() {
        d();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return j();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return i();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // Room's map is copied into a LinkedHashMap for g(), and the list g() returns is copied
        // into a new ArrayList.
        return new ArrayList<Migration>(g(new LinkedHashMap(specs)));
    }
}
