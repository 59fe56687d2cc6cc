/*
 * Singleton infix operator printed "^", outside the additive and multiplicative groups.
 */
package expression;

public final class Power
implements InfixOperator {

    public static final Power INSTANCE = new Power();

    public final String toString() { return "^"; }
}
