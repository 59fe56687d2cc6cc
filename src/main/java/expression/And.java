/*
 * Singleton logical operator printed "&&", paired with Or.
 */
package expression;

public final class And
implements LogicalOperator {

    public static final And INSTANCE = new And();

    public final String toString() { return "&&"; }
}
