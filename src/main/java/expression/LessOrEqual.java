/*
 * Singleton comparison operator printed "<=", grouped with the other orderings.
 */
package expression;

public final class LessOrEqual
implements ComparisonOperator {

    public static final LessOrEqual INSTANCE = new LessOrEqual();

    public final String toString() { return "<="; }
}
