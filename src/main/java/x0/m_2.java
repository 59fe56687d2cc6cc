/*
 * An InvalidationTracker subclass that passes the database, shadow-table map, view-table map and
 * table names straight to Room's constructor and adds nothing.
 */
package x0;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/** Room's InvalidationTracker. */
public class m_2 extends InvalidationTracker {

    public m_2(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
