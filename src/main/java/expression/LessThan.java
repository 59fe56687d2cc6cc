/*
 * Singleton comparison operator printed "<", grouped with the other orderings.
 */
package expression;

public final class LessThan
implements ComparisonOperator {

    public static final LessThan INSTANCE = new LessThan();

    public final String toString() { return "<"; }
}
