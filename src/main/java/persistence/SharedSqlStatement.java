package persistence;

/** A shared statement over the app's database. */
public abstract class SharedSqlStatement extends F1.A_2 {

    public SharedSqlStatement(DatabaseRef database) {
        super(database);
    }
}
