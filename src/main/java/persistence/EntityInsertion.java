package persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/** Room's EntityInsertionAdapter for rows of any table. */
public abstract class EntityInsertion extends EntityInsertionAdapter<Object> {

    public EntityInsertion(RoomDatabase database) {
        super(database);
    }
}
