package queryflow

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object QueryFlowFactory {
    /** Runs the query now and again each time one of the tables changes. */
    fun <T> createFlow(db: RoomDatabase, tables: Array<String>, callable: Callable<T>) =
        CoroutinesRoom.createFlow(db, false, tables, callable)
}
