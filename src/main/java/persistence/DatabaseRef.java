package persistence;

/** The database that the shared statements and insert adapters are built for. */
public abstract class DatabaseRef extends F1.t_2 {
}
