/*
 * Singleton logical operator printed "||", paired with And.
 */
package expression;

public final class Or
implements LogicalOperator {

    public static final Or INSTANCE = new Or();

    public final String toString() { return "||"; }
}
