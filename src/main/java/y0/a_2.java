package y0;

import androidx.room.migration.Migration;

/** Room's Migration from one schema version to the next. */
public abstract class a_2 extends Migration {

    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
