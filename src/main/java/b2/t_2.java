package b2;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/** Library members that the code calls under this name. */
public final class t_2 {
    private t_2() {
    }

    /** Room's CoroutinesRoom.createFlow, outside a transaction. */
    public static <R> Flow<R> m(RoomDatabase database, String[] tableNames, Callable<R> callable) {
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }
}
