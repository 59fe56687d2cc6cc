/*
 * Singleton equality operator printed "!=", grouped with Equal.
 */
package expression;

public final class NotEqual
implements EqualityOperator {

    public static final NotEqual INSTANCE = new NotEqual();

    public final String toString() { return "!="; }
}
