/*
 * Exposes Room's shared pool of reusable queries as a static field.
 */
package F1;

import androidx.room.RoomSQLiteQuery;

import java.util.TreeMap;

/** Room's RoomSQLiteQuery pool. */
public final class y_2 {
    public static final TreeMap<Integer, RoomSQLiteQuery> k = RoomSQLiteQuery.queryPool;

    private y_2() {
    }
}
