/*
 * Singleton comparison operator printed ">", grouped with the other orderings.
 */
package expression;

public final class GreaterThan
implements ComparisonOperator {

    public static final GreaterThan INSTANCE = new GreaterThan();

    public final String toString() { return ">"; }
}
