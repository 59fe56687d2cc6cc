/*
 * Singleton comparison operator printed ">=", grouped with the other orderings.
 */
package expression;

public final class GreaterOrEqual
implements ComparisonOperator {

    public static final GreaterOrEqual INSTANCE = new GreaterOrEqual();

    public final String toString() { return ">="; }
}
